/*
 * Shows a bottom-anchored dialog with a horizontal row of share targets and carries out the one
 * the user taps. Callers set the targets, link data and invitee details through ShareBuilder or
 * the setters before showing the dialog. onViewCreated builds the list in initView and then, in
 * initData, pushes the link into the shared ShareHelperManager.INSTANCE and fills the adapter that
 * initView created. A tap reaches onShareItemClicked, which reads the ShareType from the item
 * view's tag, copies the manager's link or hands the share to the manager, and then dismisses.
 */
package com.evririo.aqara.share;

import com.evririo.aqara.R;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.evririo.aqara.application.repository.aiot.BaseWebApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * description: 分享弹窗
 */
public class ShareDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Rebuilt on every initData from shareTypes; adapter is created in initView, so it stays null
     * until onViewCreated has run.
     */
    public Items items;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public TextView dismissButton;
    /**
     * The list order is the order of the buttons, and null gives an empty row. It is read once in
     * initData, so setting it after the view is built does not change the items shown.
     */
    public List<ShareType> shareTypes;
    public OnDismissListener dismissListener;
    public OnCopyLinkListener copyLinkListener;
    public String nickName;
    public String receiverEmail;
    public String username;
    public String url;
    public String title;
    public String image;
    public String content;
    /**
     * Picks isReg=1 or isReg=0 in appendUserParams, which runs only when url is empty.
     */
    public boolean registered;

    /**
     * A field initializer, so it exists before initView passes it to ShareItemViewBinder; every
     * row shares this one listener and tells rows apart by the view's tag.
     */
    public View.OnClickListener itemClickListener = view -> onShareItemClicked(view);

    @Override
    public void onClick(View v) {
        // Only the dismiss button is wired to this listener; dismiss() then leads to onDismiss and
        // so to dismissListener.
        if (v.getId() == R.id.btn_dismiss) {
            dismiss();
        }
    }

    private String getCurrentLanguage() {
        // Configuration.getLocales needs API level 24 or above. This takes the first, preferred
        // locale and returns only its language code, e.g. "zh" for a zh-CN locale.
        return getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    /**
     * Used by newInstance, and by the fragment manager when it makes the dialog again after a
     * rotation or a process restore (onCreate then takes back what onSaveInstanceState kept).
     * Otherwise every field stays unset, so with no url the dialog shares the invite link.
     */
    public ShareDialog() {
    }

    /**
     * Takes the builder's list reference as it is, without copying. username, nickName,
     * receiverEmail and registered are not on the builder and must come from the setters.
     */
    public ShareDialog(ShareBuilder builder) {
        this.url = builder.getUrl();
        this.title = builder.getTitle();
        this.image = builder.getImage();
        this.content = builder.getContent();
        this.shareTypes = builder.getShareTypes();
        this.dismissListener = builder.getDismissListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog made again has its targets, link and invitee back; its listeners are gone.
        if (savedInstanceState != null) {
            // The cast is unchecked; it holds because onSaveInstanceState stores an ArrayList of
            // ShareType or null.
            shareTypes = (List<ShareType>) savedInstanceState.getSerializable("shareTypes");
            url = savedInstanceState.getString("url");
            title = savedInstanceState.getString("title");
            image = savedInstanceState.getString("image");
            content = savedInstanceState.getString("content");
            username = savedInstanceState.getString("username");
            registered = savedInstanceState.getBoolean("registered");
            nickName = savedInstanceState.getString("nickName");
            receiverEmail = savedInstanceState.getString("receiverEmail");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies into an ArrayList because putSerializable takes a Serializable and the List type
        // is not one; enum elements serialize by name, so the same constants come back.
        outState.putSerializable("shareTypes", shareTypes == null ? null : new ArrayList<>(shareTypes));
        outState.putString("url", url);
        outState.putString("title", title);
        outState.putString("image", image);
        outState.putString("content", content);
        outState.putString("username", username);
        outState.putBoolean("registered", registered);
        outState.putString("nickName", nickName);
        outState.putString("receiverEmail", receiverEmail);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.rv_share);
        dismissButton = view.findViewById(R.id.btn_dismiss);
        view.findViewById(R.id.btn_dismiss).setOnClickListener(this);
        initView();
        initData();
    }

    private void initData() {
        // On the invite branch only the url is pushed, and the manager's title, image and content
        // are left as they were. The invite link needs username and registered set before the view
        // is created, because appendUserParams reads them here.
        if (TextUtils.isEmpty(url)) {
            ShareHelperManager.INSTANCE.setUrl(
                    appendUserParams(BaseWebApi.buildAiotUrl(BaseWebApi.AIOT_URLType.FAMILY_INVITE_SHARE)));
        } else {
            ShareHelperManager.INSTANCE.setUrl(url);
            ShareHelperManager.INSTANCE.setTitle(title);
            ShareHelperManager.INSTANCE.setImage(image);
            ShareHelperManager.INSTANCE.setContent(content);
        }
        items = new Items();
        if (shareTypes != null) {
            items.addAll(shareTypes);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // getWindow() can return null, hence the check; the animation style comes from the service
        // module's resources, not this module's R.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(com.evririo.aqara.service.R.style.BottomDialog);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a dp_24 gap between items; ShareItemDecoration gives the first item no left gap, so
        // the row starts flush.
        ShareItemDecoration itemDecoration = new ShareItemDecoration();
        itemDecoration.setLeft((int) getResources().getDimension(R.dimen.dp_24));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new MultiTypeAdapter();
        adapter.register(ShareType.class, new ShareItemViewBinder(itemClickListener));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends without a leading separator, so url must already end in "?" or "&". Example: "base?"
     * with registered false, username "bob" and language "en" gives
     * "base?isReg=0&username=bob&language=en". The username is percent-encoded and the language
     * added as it is, and a null username becomes the text "null".
     */
    public final String appendUserParams(String url) {
        String target = url;
        if (registered) {
            target += "isReg=1&";
        } else {
            target += "isReg=0&";
        }

        target += "username=" + Uri.encode(username) + "&";
        target += "language=" + getCurrentLanguage();
        return target;
    }

    public final void onShareItemClicked(View view) {
        // The tag is the ShareType set in ShareItemViewBinder.ViewHolder.bind.
        ShareType type = (ShareType) view.getTag();
        if (type == ShareType.COPY_LINK) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the url held by ShareHelperManager, which initData set, so an invite link
            // already carries the appended user parameters.
            ClipData clipData = ClipData.newRawUri(getString(R.string.share_dialog_4), Uri.parse(ShareHelperManager.INSTANCE.getUrl()));
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), getString(R.string.share_dialog_5), Toast.LENGTH_SHORT).show();
            if (copyLinkListener != null) {
                // result code reported for the copy-link action
                copyLinkListener.onLinkCopied(4);
            }
        } else {
            // Passes username, nickName and receiverEmail as they stand, which is null for any
            // whose setter was never called.
            ShareHelperManager.INSTANCE.share(getActivity(), type, username, nickName, receiverEmail);
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside do not close the dialog; the dismiss button, a share item or the back
            // key still do.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // Changes to params take effect only once setAttributes is called below.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // With BOTTOM gravity, y is the distance up from the bottom edge, so the dialog floats
            // dp_20 pixels above it.
            params.y = (int) getResources().getDimension(R.dimen.dp_20);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setAttributes(params);
            // The size comes from getWidth and getHeight, which a subclass can override, together
            // with getDimAmount, to reshape the dialog.
            window.setLayout(getWidth(), getHeight());
        }
    }

    public float getDimAmount() {
        return 0.35f;
    }

    public int getWidth() {
        return (int) getResources().getDimension(R.dimen.dp_320);
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including the one onShareItemClicked starts; after a recreation
        // the listener is null, so nothing is reported.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Like setUsername and setRegistered, call this before the view is built so initData sees it;
     * nickName, receiverEmail and copyLinkListener are read later, at tap time.
     */
    public void setData(List<ShareType> shareTypes) {
        this.shareTypes = shareTypes;
    }

    public void setCopyLinkListener(OnCopyLinkListener copyLinkListener) {
        this.copyLinkListener = copyLinkListener;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    public interface OnCopyLinkListener {
        void onLinkCopied(int result);
    }

    /**
     * The fields are public and build passes them on by reference. Setters return this for
     * chaining, and each build makes a new dialog that shares the same list.
     */
    public static class ShareBuilder {

        public List<ShareType> shareTypes;
        public OnDismissListener dismissListener;
        public String url;
        public String title;
        public String image;
        public String content;

        public ShareBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setImage(String image) {
            this.image = image;
            return this;
        }

        public ShareBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public List<ShareType> getShareTypes() {
            return shareTypes;
        }

        public OnDismissListener getDismissListener() {
            return dismissListener;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }

        public ShareBuilder setShareTypes(List<ShareType> shareTypes) {
            this.shareTypes = shareTypes;
            return this;
        }

        public ShareBuilder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

    }
}
