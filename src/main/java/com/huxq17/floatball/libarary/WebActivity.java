/*
 * Shows one web page in a WebView, taking its start address from the launching intent's "web_url"
 * extra, and adds navigation around it: swipe gestures, a floating ball that opens a menu dialog,
 * and a double-press back key to exit. onCreate inflates the layout, then initViews loads
 * preferences, builds the dialog and finds the views, and initData configures the WebView, its
 * clients, the gesture detector and the ball. Link clicks pass through shouldOverrideUrlLoading,
 * which sends app schemes and configured pay-way URLs to the system and loads everything else in
 * place. File uploads run from the chrome client, through a camera and storage permission request
 * and a chooser, to onActivityResult, which answers whichever callback field is waiting. Share
 * data arrives later through an asynchronous Retrofit call and stays null until then.
 */
package com.huxq17.floatball.libarary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.huxq17.floatball.libarary.api.ShareApi;
import com.huxq17.floatball.libarary.app.App;
import com.huxq17.floatball.libarary.dialog.FloatMenuDialog;
import com.huxq17.floatball.libarary.floatball.FloatBall;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.model.Share;
import com.huxq17.floatball.libarary.utils.CacheUtils;
import com.huxq17.floatball.libarary.utils.DensityUtils;
import com.huxq17.floatball.libarary.utils.ScreenUtils;
import com.huxq17.floatball.libarary.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;

public class WebActivity extends AppCompatActivity {
    /**
     * Set in initViews and cleared in onDestroy only while it still points to that same activity,
     * so destroying an older instance cannot wipe a newer one's reference.
     */
    private static WebActivity instance;
    /**
     * Empty on each new instance, so initData always fills it from the intent. The home actions
     * reload this same start address.
     */
    private String url = "";//描述访问的路径
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first back press always
     * falls outside the 2000 ms window and only shows the toast.
     */
    private long lastBackPressTime = 0;//描述设置返回键返回的时间间隔

    private FloatBall floatBall;
    /**
     * Stays null until the share request succeeds, so every share and chat action checks it before
     * use.
     */
    private Share share;
    private FloatMenuDialog menuDialog;

    private PreferenceManager preferences;
    private WebView webView;
    private ProgressBar progressBar;
    private GestureDetector gestureDetector;

    /**
     * Pending callback for the single-Uri openFileChooser path. Each one is answered once, with a
     * Uri or null, and then cleared so the page can ask again.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback for the onShowFileChooser array path. onActivityResult clears it at its
     * end, and the permission-denied branch clears it directly.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    /**
     * Output file given to the camera app. onActivityResult uses it as the result when the chooser
     * returns no data Uri, which is how a camera capture comes back.
     */
    private Uri cameraImageUri;

    /**
     * Reads the installed versionCode. It returns 0 when the package lookup fails, so any stored
     * app version above 0 would then trigger the update prompt.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds a 45dp ball anchored right-centre that uses the same drawable for its normal and
     * pressed icons. With isShowMenu true it adds a 180dp menu of 40dp items and fills it through
     * setupFloatBallMenu, which must run after floatBall is assigned because it calls into it.
     * initData passes false, so the ball gets no menu and its click opens menuDialog instead.
     */
    private void initFloatBall(boolean isShowMenu) {
        int size = DensityUtils.dip2px(this, 45);
        Drawable iconDrawable = getResources().getDrawable(R.drawable.floatball_menutp);
        Drawable iconPreDrawable = getResources().getDrawable(R.drawable.floatball_menutp);
        FloatBallCfg ballConfig = new FloatBallCfg(size, iconDrawable, iconPreDrawable,
                FloatBallCfg.Gravity.RIGHT_CENTER);
        ballConfig.setHideHalfLater(false);
        if (isShowMenu) {
            int menuSize = DensityUtils.dip2px(this, 180);
            int ballSize = DensityUtils.dip2px(this, 40);
            FloatMenuCfg menuConfig = new FloatMenuCfg(menuSize, ballSize);
            floatBall = new FloatBall(this, ballConfig, menuConfig);
            setupFloatBallMenu();
        } else {
            floatBall = new FloatBall(this, ballConfig);
        }
    }

    private boolean isAlipayLink(String url) {
        if (url.contains("alipays://")) {
            return true;
        }
        if (url.contains("platformapi/startapp")) {
            return true;
        } else {
            if (android.os.Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
                return true;
            }
        }
        return false;
    }

    private void openIntentUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            // setSelector exists only from API 15 onward, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置webView
     */
    private void configWebSettings() {
        // Called from initData once webView has been found. Every setting here applies to all
        // pages loaded later.
        WebSettings webSetting = webView.getSettings();
        // 启用javaScript支持，用于访问页面中的javaScript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setUseWideViewPort(true);// 支持双击缩放（只要该页支持双缩放，就可以双击缩放）
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webSetting.setSupportZoom(true);// 支持缩放（防止上面两行代码能双击缩放但无法手动缩放的问题）
        webSetting.setBuiltInZoomControls(true);// 显示缩放按钮
        webSetting.setDisplayZoomControls(false);// 隐藏webView缩放按钮
        // Lets the WebView read file URLs, and lets scripts open new windows without a user
        // gesture.
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 安全页面不加载http子资源
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The extension is checked for null before use. When it is present, its scrollbars are
        // kept from fading out.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

    }

    /**
     * Fed from dispatchTouchEvent, so it sees every touch before the WebView does. Only onFling
     * takes any action; the other callbacks return false or do nothing.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only if it moves more than 200 px horizontally and is more
                // horizontal than vertical. For example, x 600→300 with y moving 50: 300 > 200 and
                // 300 > 50, so it goes forward if it can. A left-to-right swipe goes back instead.
                float dx = Math.abs(e1.getX() - e2.getX());
                float dy = Math.abs(e1.getY() - e2.getY());
                if (e1.getX() - e2.getX() > 200 && dx > dy) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                        // This return value only stops the detector. dispatchTouchEvent ignores it
                        // and still passes the event to the views.
                        return true;
                    }
                }
                if (e1.getX() - e2.getX() < -200 && dx > dy) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setupWebView() {
        // Starts the first load with the url read in initData. Both clients are installed in the
        // same call right after it.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling after the super call stops loading any page that has a certificate
                // error.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Read on every navigation, so changes to the stored pay ways take effect without
                // rebuilding the client.
                Set<String> payWays = preferences.getPayWays();
                // 外部应用协议交给系统处理，其余在当前WebView中加载
                if (url.contains("intent://") || url.contains("weixin://")) {
                    openIntentUrl(url);
                    return true;
                } else if (isAlipayLink(url)) {
                    openIntentUrl(url);
                    return true;
                } else if (url.contains("mqqapi://") || url.contains("tel://")) {
                    openIntentUrl(url);
                    return true;
                } else if (url.startsWith("pay://")) {
                    String newUrl = url.replace("pay://", "https://");
                    openIntentUrl(newUrl);
                    return true;
                } else {
                    // A URL containing any configured pay-way substring leaves the app. An empty
                    // set skips the loop, so the URL loads in place.
                    if (payWays.size() != 0) {
                        for (String payWay : payWays) {
                            if (url.contains(payWay)) {
                                openIntentUrl(url);
                                return true;
                            }
                        }
                    }
                    webView.loadUrl(url);
                }
                // Returning true in every branch means the WebView never loads by itself: each URL
                // is either handed out or loaded explicitly by the line above.
                return true;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int loadProgress) {
                // At 100 the bar hides; any other value shows it again, so it reappears each time
                // a new page starts loading.
                if (loadProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(loadProgress);//设置进度值
                }
            }

            // Returning true commits to calling filePathCallback later, with results from
            // onActivityResult or null when permission is denied.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                fileCallbacks = filePathCallback;
                requestStoragePermission();
                return true;
            }

            // Older single-Uri hook, called by name rather than through @Override. It shares the
            // permission and chooser flow with onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                fileCallback = filePathCallback;
                requestStoragePermission();
            }
        });
    }

    /**
     * RxPermissions emits one Boolean that is true only if both CAMERA and WRITE_EXTERNAL_STORAGE
     * are granted. On denial, both pending callbacks get null so the page's file input is not left
     * waiting, and onError does nothing.
     */
    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(WebActivity.this);
        rxPermissions.request(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    launchFileChooser();
                } else {
                    Toast.makeText(WebActivity.this, R.string.permissionMsg, Toast.LENGTH_SHORT).show();
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(null);
                        fileCallbacks = null;
                    }
                }
            }
        });
    }

    private void launchFileChooser() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // cameraImageUri is only replaced when a camera app resolves; the file is named after the
        // current time in milliseconds with ".jpg" in the external storage root.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            cameraImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg"));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        }
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, 1);
    }

    /**
     * Used only when initFloatBall is called with true. The six items are added in the order they
     * appear, and each action closes the menu after it runs.
     */
    private void setupFloatBallMenu() {
        MenuItem homeItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_home)) {
                    @Override
                    public void action() {
                        webView.loadUrl(url);
                        floatBall.closeMenu();
                    }
                };
        MenuItem reloadItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_refresh)) {
                    @Override
                    public void action() {

                        webView.reload();
                        floatBall.closeMenu();
                    }
                };
        MenuItem backItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_goback)) {
                    @Override
                    public void action() {
                        webView.goBack();
                        floatBall.closeMenu();
                    }
                };
        MenuItem forwardItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_goon)) {
                    @Override
                    public void action() {
                        webView.goForward();
                        floatBall.closeMenu();
                    }
                };
        MenuItem shareItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_share)) {
                    @Override
                    public void action() {
                        // Before the share response arrives, share is null and this item only
                        // closes the menu.
                        if (share != null) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                            intent.putExtra(Intent.EXTRA_TEXT, share.getContent());
                            Intent intent1 = Intent.createChooser(intent, getTitle());
                            startActivity(intent1);

                        }
                        floatBall.closeMenu();
                    }
                };
        MenuItem clearCacheItem =
                new MenuItem(getResources().getDrawable(R.drawable.floatball_clear)) {
                    @Override
                    public void action() {
                        // Shows a confirm dialog that does not block. On confirm, the toast shows
                        // the cache size measured before clearing and the stored picture path and
                        // URL are reset. clearCache runs even if those steps throw, since it sits
                        // outside the try.
                        new AlertDialog.Builder(WebActivity.this)
                                .setTitle("是否清除缓存？")
                                .setPositiveButton("确定"
                                        , new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {


                                                try {
                                                    Toast.makeText(WebActivity.this, "成功清理缓存" + CacheUtils.getCacheSize(WebActivity.this),

                                                            Toast.LENGTH_SHORT).show();
                                                    preferences.putPicCachePath("");
                                                    preferences.putPicUrl("");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                CacheUtils.clearCache(WebActivity.this);

                                            }
                                        }).setNegativeButton("取消"
                                        , new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {

                                            }
                                        }).show();

                        // Runs as soon as the dialog appears, without waiting for the user's
                        // choice.
                        floatBall.closeMenu();
                    }
                };
        floatBall.addMenuItem(homeItem).addMenuItem(reloadItem).addMenuItem(backItem).addMenuItem(forwardItem)
                .addMenuItem(shareItem).addMenuItem(clearCacheItem).buildMenu();
    }

    /**
     * Downloads the APK from the URL in preferences, asking the user first through the library's
     * prompt dialog. Called only when the stored version is newer than the installed one.
     */
    private void checkAppUpdate() {
        Log.e("apk下载", preferences.getApkUrl());
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(preferences.getApkUrl())
                        .setTitle("提示")
                        .setContent("尊敬的用户您好，当前应用检测到最新版本，是否立即更新？"))
                .excuteMission(this);
    }

    /**
     * 初始化基本view
     */
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    protected void  initViews() {
        // Must run after setContentView in onCreate, because it looks up the views that initData
        // relies on.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.Color_00FFFFFF));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 状态栏显示深色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        instance = this;
        preferences = App.getInstance().getPreferenceManager();
        menuDialog = new FloatMenuDialog(WebActivity.this);

        // Example: stored version 12 against installed 10 shows the update prompt; equal or lower
        // versions do nothing.
        if (preferences.getAppVersion() > WebActivity.getVersionCode(WebActivity.this)) {
            checkAppUpdate();
        }
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * 初始化数据等
     */
    protected void initData() {
        Intent intent = getIntent();
        // The field is empty on a fresh instance, so the "web_url" extra is always read here
        // before the WebView is configured and loaded.
        if (("").equals(url)) {
            url = intent.getStringExtra("web_url");
        }
        configWebSettings();
        initGestureDetector();
        setupWebView();
        // A ball without a menu leaves no menu items, so the click-to-dialog listener below gets
        // attached.
        initFloatBall(false);

        if (floatBall.getMenuItemSize() == 0) {


            floatBall.setOnFloatBallClickListener(new FloatBall.OnFloatBallClickListener() {

                @Override
                public void onFloatBallClick() {
                    // The dialog is half the screen in each direction. Example: on a 1080x1920
                    // screen with the ball at (1000, 900), x = 1000 - 540 = 460 and y = 900 - 960
                    // = -60. A ball at x = 20 with size 120 gives x = 20 - 540 + 120 = -400.
                    int dialogWidth = ScreenUtils.getScreenWidth(WebActivity.this) / 2;
                    int dialogHeigth = ScreenUtils.getScreenHeight(WebActivity.this) / 2;
                    int xPostion;
                    if (floatBall.getBallX() >= dialogWidth) {
                        xPostion = floatBall.getBallX() - dialogWidth;
                    } else {
                        xPostion = floatBall.getBallX() - dialogWidth + floatBall.getBallSize();
                    }
                    int yPostion = floatBall.getBallY() - dialogHeigth;
                    menuDialog.setPosition(xPostion, yPostion);
                    menuDialog.show();
                    // The ball stays hidden while the dialog is open. Every listener below closes
                    // the dialog and shows the ball again, keeping the two in step.
                    floatBall.hide();

                    // Listeners are attached again on every click, each replacing the one set
                    // before it.
                    menuDialog.setOnCloseListener(new FloatMenuDialog.OnCloseListener() {
                        @Override
                        public void onClick() {
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnQQListener(new FloatMenuDialog.OnQQListener() {
                        @Override
                        public void onClick() {
                            if (share != null) {
                                try {
                                    // Opens a chat with the first data entry's number. Any
                                    // exception, such as no app to handle the intent or an empty
                                    // data list, is printed and ignored.
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + share.getData().get(0).getQq())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            menuDialog.close();
                            floatBall.show();
                        }
                    });

                    menuDialog.setOnReloadListener(new FloatMenuDialog.OnReloadListener() {
                        @Override
                        public void onClick() {
                            webView.reload();
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnForwardListener(new FloatMenuDialog.OnForwardListener() {
                        @Override
                        public void onClick() {
                            webView.goForward();
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnBackListener(new FloatMenuDialog.OnBackListener() {
                        @Override
                        public void onClick() {
                            webView.goBack();
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnShareListener(new FloatMenuDialog.OnShareListener() {
                        @Override
                        public void onClick() {
                            if (share != null) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                                // Shares the first data entry's content, so it depends on share
                                // having at least one data entry.
                                intent.putExtra(Intent.EXTRA_TEXT, share.getData().get(0).getContent());
                                Intent intent1 = Intent.createChooser(intent, getTitle());
                                startActivity(intent1);
                            }
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnClearCacheListener(new FloatMenuDialog.OnClearCacheListener() {
                        @Override
                        public void onClick() {
                            // Same confirm flow as the menu item. The menu dialog closes right
                            // away, while the confirm dialog stays open.
                            new AlertDialog.Builder(WebActivity.this)
                                    .setTitle("是否清除缓存？")
                                    .setPositiveButton("确定"
                                            , new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {


                                                    try {
                                                        Toast.makeText(WebActivity.this, "成功清理缓存" + CacheUtils.getCacheSize(WebActivity.this),

                                                                Toast.LENGTH_SHORT).show();
                                                        preferences.putPicCachePath("");
                                                        preferences.putPicUrl("");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    CacheUtils.clearCache(WebActivity.this);

                                                }
                                            }).setNegativeButton("取消"
                                            , new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {

                                                }
                                            }).show();
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    menuDialog.setOnHomeListener(new FloatMenuDialog.OnHomeListener() {
                        @Override
                        public void onClick() {
                            webView.loadUrl(url);
                            menuDialog.close();
                            floatBall.show();
                        }
                    });
                    // Only the back key on ACTION_UP closes the dialog and restores the ball, and
                    // it is consumed there. ACTION_DOWN returns false and does nothing here.
                    menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                menuDialog.close();
                                floatBall.show();
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });
        }
        // The same share-info URL serves as the base URL and as the argument to getShare. On
        // failure, or when Retrofit gives a null body for a non-2xx response, share stays null.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(App.getInstance().getShareInfoUrl())
                .client(com.alvedor.www.http.ApiHost.client())
                .build();
        ShareApi api = retrofit.create(ShareApi.class);
        Call<Share> call = api.getShare(App.getInstance().getShareInfoUrl());
        call.enqueue(new Callback<Share>() {
            @Override
            public void onFailure(Call<Share> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Share> call, Response<Share> response) {
                share = response.body();

            }

        });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds every event to the gesture detector first, then always dispatches normally, so the
        // WebView still scrolls and receives taps.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 1 and RESULT_CANCELED answer the callbacks. Other codes
        // return early, before the final clear.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        if (fileCallback != null) {
                            // A gallery pick returns its Uri in the intent data. A camera capture
                            // returns no data, so the prepared cameraImageUri is used instead.
                            Uri result = intent == null || intent.getData() == null ? cameraImageUri : Uri
                                    .parse(intent.getDataString());
                            fileCallback.onReceiveValue(result);
                            fileCallback = null;
                        }

                        if (fileCallbacks != null) {
                            Uri[] results = intent == null || intent.getData() == null ? new Uri[]{cameraImageUri} : new Uri[]{Uri
                                    .parse(intent.getDataString())};
                            fileCallbacks.onReceiveValue(results);
                        }
                        break;
                    default:
                        return;
                }
                break;
            case Activity.RESULT_CANCELED:
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }

                if (fileCallbacks != null) {
                    fileCallbacks.onReceiveValue(null);
                }
                break;
            default:
                return;
        }
        // Clears the array callback after either branch has answered it, so the next
        // onShowFileChooser call starts fresh.
        fileCallbacks = null;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the ball once the window exists; onDetachedFromWindow hides it again.
        floatBall.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference intact if an older activity is
        // destroyed later.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        floatBall.hide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键的代码
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history. Once there is none, it needs two presses
            // within 2000 ms: last=0, a press at 5000 toasts and sets last=5000, and a press at
            // 6500 (1500 ms later) finishes.
            if (webView.canGoBack()) {
                webView.goBack();// 物理返回键
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    this.finish();
                }
                // Both branches consume the key. Other keys fall through to the default handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }


    /**
     * Only delegates to the superclass; focus changes need no extra handling here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
