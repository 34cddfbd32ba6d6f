/*
 * Exposes file upload to page scripts: a script call opens a file chooser for the held activity
 * and, once a result message arrives, passes it back to the page by calling the script function
 * uploadFileResult. Both the web component and the activity are held weakly, so the bridge does
 * nothing once either has been collected.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.just.agentweb.c;

import java.lang.ref.WeakReference;

/**
 *供JS 调用文件上传类
 */

public class JsUploadBridge {

    public WeakReference<c> agentWebRef = null;

    public WeakReference<Activity> activityRef = null;

    public String tag = JsUploadBridge.class.getSimpleName();

    public JsUploadBridge(c agentWeb ,Activity activity) {
        this.agentWebRef = new WeakReference<c>(agentWeb);
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @JavascriptInterface
    public void uploadFile(){
        // The no-argument form accepts every MIME type.
        uploadFile("*/*");
    }

    @JavascriptInterface
    public void uploadFile(String mimeType) {
        c agentWeb = null;
        Activity activity = null;
        Logger3.log(tag,mimeType+"  "+activityRef.get() + "  " + (agentWeb = agentWebRef.get()));
        // Returns silently when either weak reference has been cleared, so the file chooser is not
        // opened in that case.
        if((activity=activityRef.get())==null || (agentWeb = agentWebRef.get())==null)return;
        FileChooser.openFileChooser(activity,agentWebRef.get().n().a(),null,null,
                agentWebRef.get().l(),null, mimeType, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if(agentWebRef.get()!=null) {
                            c ag = agentWebRef.get();
                            // A message payload that is not a String reaches the page as null.
                            ag.k().callJs("uploadFileResult",msg.obj instanceof  String ? (String)msg.obj : null);
                        }
                        return true;
                    }
                });
    }


}
