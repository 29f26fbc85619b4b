package testutil;

import com.android.volley.RequestQueue;
import com.valvatec.safariar.valvatec.model.server.utils.NewRequestQue;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test, in the sandbox that runs it: the app's one Volley queue (static, so it outlives the test that made it)
 * drops the requests still in flight. A late answer meant for the last test is then not handed to its screens while the
 * next test is being set up, when Robolectric has no application to give them.
 */
public final class DropLateAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        RequestQueue queue = queue();
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }

    /** The app's one Volley queue (null until the app has made it). */
    public static RequestQueue queue() {
        try {
            Field field = NewRequestQue.class.getDeclaredField("requestQueue");
            field.setAccessible(true);
            return (RequestQueue) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
