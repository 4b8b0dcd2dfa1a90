package b.i.e;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Stand-in for AndroidX TaskStackBuilder (minified b.i.e.o): intents added, then started as one stack. */
public class o {
    public final ArrayList<Intent> b_4 = new ArrayList<>();
    private final Context context;

    public o(Context context) {
        this.context = context;
    }

    public o a(Intent intent) {
        b_4.add(intent);
        return this;
    }

    public void b() {
        context.startActivities(b_4.toArray(new Intent[0]));
    }
}
