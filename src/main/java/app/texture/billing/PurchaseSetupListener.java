/*
 * Completes a runWhenConnected request: a setup result whose a field is 0 marks the NetworkState
 * connected and runs the pending task; any other result drops the task.
 */
package app.texture.billing;

import d.b.a.a.q;
import d.b.a.a.s;

public class PurchaseSetupListener implements q {
    public final NetworkState manager;
    public final Runnable onSuccess;

    public PurchaseSetupListener(NetworkState manager, Runnable onSuccess) {
        this.manager = manager;
        this.onSuccess = onSuccess;
    }

    @Override
    public void a(s result) {
        if (result.a == 0) {
            manager.connected = true;
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }
}
