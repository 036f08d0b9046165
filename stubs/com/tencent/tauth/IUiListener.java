// Stand-in for the QQ open SDK (com.tencent.tauth): outcome of a QQ request, on the main thread.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
