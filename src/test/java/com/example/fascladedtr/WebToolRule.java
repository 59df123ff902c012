package com.example.fascladedtr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import webtool.WebTool;

/**
 * Starts the web tool's stand-in once for the test run, at the address the build gives the app
 * (webtool.address), and drives the screens' one-second polling loops while Volley waits on it.
 */
final class WebToolRule {

    private static WebTool webTool;

    private WebToolRule() {
    }

    static synchronized WebTool webTool() throws IOException {
        if (webTool == null) {
            int port = Integer.parseInt(URL.SERVER.substring(URL.SERVER.indexOf(':') + 1));
            webTool = WebTool.start(port, Path.of("stubs/webtool/data"));
        }
        return webTool;
    }

    /**
     * Runs the main looper a second at a time until done. Before each second, the replies that
     * Volley delivers are run as they come, until the network has been quiet for a while. Fails
     * the test when it is still not done after 60 seconds.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("still not done after 60 seconds", i < 60);
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 500) {
                Thread.sleep(10);
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    quietSince = System.currentTimeMillis();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Logs in through LoginActivity as a user would and returns it once its run is over. */
    static LoginActivity logIn(String username, String password) throws Exception {
        webTool();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runUntil(() -> GlobalVariables.processList == 0 && !GlobalVariables.thread && login.progressDialog != null
                && !login.progressDialog.isShowing());
        return login;
    }
}
