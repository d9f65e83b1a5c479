/*
 * Display contract for text messages or resource-id messages, with access to a Context.
 */
package app.texture.message;

import android.content.Context;

public interface MessageView {
    void showMessage(String message);
    void showMessageId(int messageResId);
    Context getContext();
}
