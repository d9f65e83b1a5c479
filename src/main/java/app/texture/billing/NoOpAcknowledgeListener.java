/*
 * Provides one shared acknowledgement listener that discards every result; hasPurchased uses it
 * when acknowledging purchases.
 */
package app.texture.billing;

import d.b.a.a.b_2;
import d.b.a.a.s;

public final class NoOpAcknowledgeListener implements b_2 {
    public static final NoOpAcknowledgeListener instance = new NoOpAcknowledgeListener();

    private NoOpAcknowledgeListener() {
    }

    @Override
    public final void a(s resultCode) {}
}
