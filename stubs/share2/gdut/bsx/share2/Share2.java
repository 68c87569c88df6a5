// Stand-in for Share2 (gdut.bsx.share2), not served by any registry: shares a file through the
// system share sheet (ACTION_SEND with the file's content Uri, read permission granted).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class Share2 {
    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final int requestCode;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        requestCode = builder.requestCode;
    }

    public void shareBySystem() {
        if (activity == null || shareFileUri == null) return;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType != null ? contentType : "*/*");
        send.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        if (requestCode != -1) activity.startActivityForResult(chooser, requestCode);
        else activity.startActivity(chooser);
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** MIME type of what is shared. */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        /** Starts the share sheet for a result with this request code. */
        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
