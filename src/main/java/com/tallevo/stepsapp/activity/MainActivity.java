/*
 * Hosts the single fragment container, the floating action menu and both ad types, and hands
 * navigation work to NavigationController. onCreate first builds Preferences, the repository
 * singleton and the controller, then inflates the layout and wires the menu buttons, and only then
 * restores the stored page and view type, because showing a fragment needs the container to exist.
 * Sharing depends on the current view: a pager page shares its picture after the storage
 * permission is granted, while a grid shares the app's link. Fragments reach the repository,
 * preferences and ad counter through the public getters and incrementPageCounter.
 */
package com.tallevo.stepsapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tallevo.stepsapp.NavigationController;
import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.data.Repository;
import com.tallevo.stepsapp.data.RepositoryImpl;
import com.tallevo.stepsapp.pojo.BasePage;

public class MainActivity extends AppCompatActivity {

    /**
     * Tags the storage permission request so onRequestPermissionsResult can tell its answer apart.
     */
    private static final int REQUEST_PERMISSION = 1503;
    private Preferences preferences;
    private RepositoryImpl repository;
    private NavigationController navigationController;
    private int currentPage;
    private NavigationController.VIEW typePage;
    FrameLayout container;
    FloatingActionMenu menu;
    FloatingActionButton shareButton;
    FloatingActionButton reviewButton;
    FloatingActionButton otherAppsButton;
    FloatingActionButton menuZoomIn;
    FloatingActionButton menuZoomOut;

    private InterstitialAd mInterstitialAd;
    /**
     * Rebuilt on each showAd call.
     */
    private AdRequest adRequestInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the controller's constructor and cacheDisplayParams both read or write
        // Preferences.
        initApp();
        initViews();
        // Needs the layout from initViews, since showing a fragment replaces the content of
        // R.id.container.
        restoreState();
    }

    private void cacheDisplayParams() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Only the width in pixels is stored, for other code to read from Preferences.
        preferences.setDisplayWidth(size.x);
    }

    /**
     * init ui
     */
    private void initViews() {
        setContentView(R.layout.activity_main);
        setupAds();

        container = findViewById(R.id.container);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        menu = findViewById(R.id.material_design_android_floating_action_menu);
        shareButton = findViewById(R.id.share);
        reviewButton = findViewById(R.id.review);
        otherAppsButton = findViewById(R.id.other_apps);
        menuZoomIn = findViewById(R.id.action_menu_zoom_in);
        menuZoomOut = findViewById(R.id.action_menu_zoom_out);

        // add listeners
        shareButton.setOnClickListener(v -> share());
        reviewButton.setOnClickListener(v -> openGoogleMarketPage());
        otherAppsButton.setOnClickListener(v -> showOtherAppsGallery());
        menuZoomIn.setOnClickListener(v -> zoomIn());
        menuZoomOut.setOnClickListener(v -> zoomOut());
    }


    private void share() {
        // On the pager the stored current page is shared as an image; any grid view shares the app
        // link instead.
        if (preferences.getViewType() == NavigationController.VIEW.Pager) {
            shareImage(preferences.getCurrentPage());
        } else {
            shareAppUrl();
        }
        menu.close(true);
    }

    private void shareAppUrl() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, RepositoryImpl.getMyShareUrl());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_link_chooser)));
        } catch (Exception e) {
        }
    }

    /**
     * Continues sharing the image once the storage permission is granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty result array means the request was interrupted, so sharing resumes only
                // on an explicit grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    shareImage(preferences.getCurrentPage());
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean requestSinglePermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Before Android M the permission is granted at install, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
                // False stops sharing for now; it continues in onRequestPermissionsResult if the
                // user grants access.
                return false;
            }
        return true;
    }

    private void shareImage(int currentPage) {
        if (requestSinglePermission())
            allowedSharingImage(currentPage);
    }

    private void allowedSharingImage(int currentPage) {
        Bitmap bitmap;
        // The page index is used directly as a list position in the repository's pages.
        BasePage page = repository.getPages().get(currentPage);
        if (page != null) {
            try {
                int pictureResId = page.getPictureId();
                bitmap = BitmapFactory.decodeResource(getResources(), pictureResId);
                // Writes the decoded bitmap into the system media store so other apps can read it
                // through the returned content URI.
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                Uri imageUri = Uri.parse(imagePath);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + RepositoryImpl.getMyShareUrl());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_chooser)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void zoomOut() {
        // Stores the shown page first, because the controller's zoom reads the page from
        // Preferences rather than from the fragment.
        saveCurrentPage();
        menu.close(true);
        navigationController.zoomOut();
    }

    private void zoomIn() {
        saveCurrentPage();
        menu.close(true);
        navigationController.zoomIn();
    }

    private void openGoogleMarketPage() {
        navigationController.showLink(RepositoryImpl.getMyMarketUrl());
        menu.close(false);
    }

    private void showOtherAppsGallery() {
        navigationController.showOtherAppsGallery();
        menu.close(false);
    }

    private void setupAds() {
        //add google ads
        MobileAds.initialize(this, getString(R.string.admob_Id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // InterstitialAd definition
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad));
    }

    private void saveCurrentPage() {
        preferences.setCurrentPage(navigationController.getCurrentPage());
    }

    /**
     * here all views attached correctly, so we can restore state
     */
    private void restoreState() {
        currentPage = preferences.getCurrentPage();
        typePage = preferences.getViewType();
        navigationController.show(currentPage, typePage);
    }

    private void initApp() {
        preferences = new Preferences(this);
        repository = RepositoryImpl.getInstance(preferences);
        navigationController = new NavigationController(this, preferences, repository);
        cacheDisplayParams();
    }

    public void show(Fragment fragment) {
        // Replaces whatever fragment is in the container, so only one view, pager or grid, is
        // shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public Repository getRepository() {
        return repository;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    @Override
    public void onBackPressed() {
        navigationController.onBackPressed();
    }

    /**
     * Loads an interstitial ad and shows it as soon as it is loaded.
     */
    public void showAd() {
        // load ad
        adRequestInterstitial = new AdRequest.Builder().build();
        // The load is asynchronous; the listener set next shows the ad once loading finishes, and
        // each call replaces the previous listener.
        mInterstitialAd.loadAd(adRequestInterstitial);

        // listener call when content is loaded
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    public void incrementPageCounter() {
        // Called by fragments on page turns; the controller decides when the counter triggers
        // showAd.
        navigationController.incrementPageCounter();
    }
}
