package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Stand-in for AndroidX TaskStackBuilder: intents added, then started as one stack. */
public class TaskStackBuilder {
    private final ArrayList<Intent> intents = new ArrayList<>();
    private final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addNextIntentWithParentStack(Intent intent) {
        // Adds only this intent; AndroidX also adds the intent's manifest-declared parent
        // activities first.
        intents.add(intent);
        return this;
    }

    public int getIntentCount() {
        return intents.size();
    }

    public Intent editIntentAt(int index) {
        return intents.get(index);
    }

    public void startActivities() {
        context.startActivities(intents.toArray(new Intent[0]));
    }
}
