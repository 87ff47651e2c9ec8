/*
 * Runs the profile tab. It shows the stored avatar, loads user info through MinePresenter, and
 * fills coin, balance, banner, invite menu and function rows from the response. The invite menu
 * also feeds the three share buttons and the face-to-face page, so those do nothing until user
 * info has arrived. Tapping the avatar requests storage permission; an image result with request
 * code 3 becomes the new avatar. A local receiver for "action_update_user_info" is registered in
 * onViewCreated and removed in onDestroy.
 */
package com.bellevia.jingyu.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ganxin.library.LoadDataLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.entity.FunctionItem;
import com.bellevia.jingyu.entity.InviteMenu;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.MinePresenter;
import com.bellevia.jingyu.mvp.view.UserInfoView;
import com.bellevia.jingyu.network.response.UserInfoResponse;
import com.bellevia.jingyu.ui.BaseFragment;
import com.bellevia.jingyu.ui.activity.MessageActivity;
import com.bellevia.jingyu.ui.activity.SettingsActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;
import com.bellevia.jingyu.utils.BannerLoader;
import com.bellevia.jingyu.utils.Constants;
import com.bellevia.jingyu.utils.ShareHelper;
import com.bellevia.jingyu.utils.UserStorage;
import com.bellevia.jingyu.widget.imageview.CircleImageTransform;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener, UserInfoView {
    private final int initialShareType = 3;

    private LoadDataLayout loadDataLayout;
    private ImageView imgAvatar;
    private QMUIGroupListView groupListView;
    private TextView tvCoin;
    private TextView tvBalance;
    private ImageView imgBanner;

    private View inviteMenuLayout;
    private QMUICommonListItemView inviteItem;
    private TextView inviteMenuTitle;
    private TextView inviteMenuDetail;

    private Tencent tencent;
    private IWXAPI wxApi;
    /**
     * Tencent result listener, passed to every ShareHelper.share call.
     */
    private IUiListener qqListener = new ShareListener(this);

    /**
     * The last invite menu from user info. It is null before the first response or when the
     * response has none; share and the face-to-face button check it.
     */
    private InviteMenu inviteMenu;
    /**
     * Built once from the first invite menu, then reused by every later share, even after a newer
     * menu arrives.
     */
    private ShareEntity shareEntity;

    private BroadcastReceiver userInfoReceiver = new UserInfoReceiver(this);

    private void registerUserInfoReceiver() {
        // A view made again for the same fragment registers it once, not twice.
        getLocalBroadcastManager().unregisterReceiver(userInfoReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_user_info");

        getLocalBroadcastManager().registerReceiver(userInfoReceiver, filter);
    }

    /**
     * Delegates to createMinePresenter, which subclasses can override. onViewCreated casts the
     * result to MinePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 3 is handled; other results reach the super call alone.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Looks up the chosen image's file path in the media store's DATA column.
                Cursor cursor = getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Only the first row is read. The path is saved with UserStorage.saveAvatar
                    // and loaded into the avatar view at once.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    UserStorage.saveAvatar(getContext(), picturePath);

                    loadAvatarUrl(picturePath);

                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with registerUserInfoReceiver. Because that method unregisters before it
        // registers, a view rebuilt several times leaves one registration to remove here.
        getLocalBroadcastManager().unregisterReceiver(userInfoReceiver);
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters. Views are found first because every later step uses the fields. The
        // stored avatar shows before the network request. loadUserInfo runs last, after handlers
        // and receiver are ready for its result.
        findViews(view);
        initShareSdk();

        loadAvatar();

        bindClickListeners(view);

        registerUserInfoReceiver();

        initPermissionHelper();

        ((MinePresenter) presenter).loadUserInfo();
    }

    private void initShareSdk() {
        // Created again on each view creation; share passes both clients to ShareHelper.
        wxApi = WXAPIFactory.createWXAPI(getContext().getApplicationContext(), Constants.getWxAppId());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());
    }

    private void findViews(View view) {
        loadDataLayout = view.findViewById(R.id.loadDataLayout);
        imgAvatar = view.findViewById(R.id.img_avatar);
        groupListView = view.findViewById(R.id.groupListView);
        tvCoin = view.findViewById(R.id.tv_coin);
        tvBalance = view.findViewById(R.id.tv_balance);
        imgBanner = view.findViewById(R.id.img_banner);
        inviteMenuLayout = view.findViewById(R.id.layout_invite_menu);
        inviteItem = view.findViewById(R.id.layout_invite_item);
        inviteMenuTitle = view.findViewById(R.id.tv_invite_menu_title);
        inviteMenuDetail = view.findViewById(R.id.tv_invite_menu_detail);

        inviteItem.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Shows the avatar path from UserStorage.getAvatar before any network result arrives.
     */
    private void loadAvatar() {
        String avatar = UserStorage.getAvatar(getContext());

        loadAvatarUrl(avatar);
    }

    private void loadAvatarUrl(String url) {
        // While loading, Glide shows the default avatar placeholder; the loaded image goes through
        // CircleImageTransform.
        Glide.with(getContext()).load(url)
                .placeholder(R.drawable.icon_default_avatar)
                .transform(new CircleImageTransform(getContext()))
                .into(imgAvatar);
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.btn_message).setOnClickListener(this);
        view.findViewById(R.id.btn_settings).setOnClickListener(this);
        view.findViewById(R.id.img_avatar).setOnClickListener(this);
        view.findViewById(R.id.btn_wx_friend).setOnClickListener(this);
        view.findViewById(R.id.btn_wx_moment).setOnClickListener(this);
        view.findViewById(R.id.btn_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_face_to_face).setOnClickListener(this);

        // The loading layout's reload button goes to MineRetryListener.
        loadDataLayout.setOnReloadListener(new MineRetryListener(this));
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE and hands the outcome, with a message string, to
     * StoragePermissionListener; no image picker is opened here.
     */
    private void requestStoragePermission() {
        requestPermissions(new StoragePermissionListener(this),
                "没有读取相册权限",
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onClick(View v) {
        // The share buttons map to share types 1, 2 and 3 for WeChat friend, WeChat moments and
        // QQ. Face-to-face opens the invite menu's getQrUrl address in WebViewActivity and does
        // nothing while inviteMenu is null.
        switch (v.getId()) {
            case R.id.btn_message: {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_settings: {
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.img_avatar: {
                requestStoragePermission();
                break;
            }
            case R.id.btn_wx_friend: {
                share(1);
                break;
            }
            case R.id.btn_wx_moment: {
                share(2);
                break;
            }
            case R.id.btn_qq: {
                share(3);
                break;
            }
            case R.id.btn_face_to_face: {
                if (inviteMenu != null) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", inviteMenu.getTitle());
                    intent.putExtra("url", inviteMenu.getQrUrl());
                    startActivity(intent);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Does nothing until user info has supplied an invite menu. Example: a QQ tap first builds
     * shareEntity from the menu's share title, content, icon and share URL. A later WeChat tap
     * reuses that same entity with type 1.
     */
    private void share(int shareType) {
        if (inviteMenu != null) {
            if (shareEntity == null) {
                shareEntity = new ShareEntity();
                shareEntity.setTitle(inviteMenu.getShareTitle());
                shareEntity.setContent(inviteMenu.getContent());
                shareEntity.setIconUrl(inviteMenu.getIconUrl());
                shareEntity.setUrl(inviteMenu.getShareUrl());
            }

            ShareHelper.share(getActivity(), wxApi, tencent, shareType, shareEntity, qqListener);
        }
    }

    private void showUserStats(UserInfoResponse.Data data) {
        // Coin and balance are shown as plain String.valueOf values, without formatting.
        tvCoin.setText(String.valueOf(data.getMyGold()));
        tvBalance.setText(String.valueOf(data.getBalance()));
    }

    private void showBanner(Banner banner) {
        // A missing banner or an empty picture URL leaves the banner image and its click handler
        // as they were, including any set by an earlier load.
        if (banner != null && !TextUtils.isEmpty(banner.getPicUrl())) {
            imgBanner.setOnClickListener(new BannerClickListener(this, banner));

            BannerLoader.getInstance().loadImage(getContext(), imgBanner, banner.getPicUrl());
        }
    }

    private void showInviteMenu(InviteMenu inviteMenu) {
        this.inviteMenu = inviteMenu;

        // A null menu hides the invite block. The field is already null, which also turns off
        // sharing and the face-to-face button.
        if (inviteMenu == null) {
            inviteMenuLayout.setVisibility(View.GONE);
        } else {
            inviteMenuLayout.setVisibility(View.VISIBLE);

            inviteMenuTitle.setText(inviteMenu.getTitle());
            inviteMenuDetail.setText(inviteMenu.getDesc());

            // A new listener is made on each load, so clicks use the menu just shown.
            inviteItem.setOnClickListener(new InviteMenuClickListener(this, inviteMenu));
        }
    }

    private void showFunctionItems(List<FunctionItem> functionItems) {
        // Cleared first, so reloaded user info replaces the rows instead of appending; a null or
        // empty list leaves the list empty.
        groupListView.removeAllViews();

        if (functionItems != null && functionItems.size() != 0) {
            QMUIGroupListView.Section groupBuilder = QMUIGroupListView.newSection(getContext());

            for (FunctionItem item : functionItems) {
                addFunctionItem(groupBuilder, item);
            }

            // All rows go into one section, with no title and no title-sized gap.
            groupBuilder.setUseDefaultTitleIfNone(false);
            groupBuilder.setUseTitleViewForSectionSpace(false);
            groupBuilder.addTo(groupListView);
        }
    }

    private void addFunctionItem(QMUIGroupListView.Section builder, FunctionItem item) {
        QMUICommonListItemView itemView = groupListView.createItemView(item.getTitle());
        // Only a star value of exactly 1 turns on the red dot; 0, 2 or any other value leaves it
        // off.
        itemView.showRedDot(item.getStar() == 1);
        // Detail text is set only for a non-empty label.
        if (!TextUtils.isEmpty(item.getLabel())) {
            itemView.setDetailText(item.getLabel());
        }
        itemView.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        builder.addItemView(itemView, new FunctionItemClickListener(this, item));
    }

    @Override
    public void showUserInfo(UserInfoResponse response) {
        // Each helper handles its own missing part: banner, invite menu and function list may be
        // null.
        UserInfoResponse.Data data = response.getData();

        showUserStats(data);

        showBanner(data.getBannerList());

        showInviteMenu(data.getInviteMenu());

        showFunctionItems(data.getMenuList());

        // The content shows only after every section has been filled.
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void showLoadFailed() {
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showNoNetwork() {

    }
}
