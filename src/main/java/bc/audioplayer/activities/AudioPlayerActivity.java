/*
 * An abstract screen for an audio player that builds a player page and a playlist page and wires
 * their controls to a shared MediaPlaybackManager obtained in onCreate. The layout has one of two
 * modes: a vertical pager holding both pages, or a LinearLayout showing them side by side or
 * stacked, chosen by which root id the content layout contains. Track progress is refreshed by a
 * one-second loop on a Handler, guarded by progressUpdateScheduled. While the screen is paused the
 * manager's listener is cleared and a background service is started if playback is active, and
 * onResume stops that service again. Subclasses supply addPanel, which onCreate calls while
 * building either layout.
 */
package bc.audioplayer.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audioplayer.AboutDialogs;
import app.audioplayer.AnimIds;
import app.audioplayer.DrawableIds;
import app.audioplayer.LayoutIds;
import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.PlayerListener;
import app.audioplayer.PlayerSettings;
import app.audioplayer.Playlist;
import app.audioplayer.PluginApi;
import app.audioplayer.PluginHolder;
import app.audioplayer.ProgressDialogFragment;
import app.audioplayer.ResourceIds;
import app.audioplayer.Styles;
import app.audioplayer.Track;
import app.audioplayer.TrackInfoDialogFragment;
import bc.audioplayer.filter.PlaybackCallback;
import dorlemex.Activities.ReportBugActivity;
import dorlemex.Display.StatusBarHelper;
import dorlemex.appdata.Dimensions;
import dorlemex.appdata.IntentFileLoader;
import dorlemex.compat.HoneycombCompat;
import dorlemex.compat.LegacyCompat;
import dorlemex.controls.DragSortListView2;
import dorlemex.controls.VerticalViewPager;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.ListUtils;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.PopupMenus;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.collections.DialogList;
import dorlemex.collections.NodeList;
import dorlemex.model.CacheEntry;
import dorlemex.model.LeafNode;
import dorlemex.model.FileEntry;
import dorlemex.model.ImageEntry;
import dorlemex.model.TreeNode;
import dorlemex.crypto.CryptoHelper;
import dorlemex.ui.TimeFormat;

import java.util.ArrayList;

/**
 * Abstract because addPanel must be supplied; onCreate calls it once, while the layout is being
 * built, before any of the view fields below are looked up.
 */
public abstract class AudioPlayerActivity extends Activity {

  /**
   * Created with no Looper argument, so it posts to the thread that constructs the activity;
   * stopProgressUpdates removes everything pending on it at once.
   */
  private final Handler handler = new Handler();
  IntentFileLoader intentHandler;
  MediaPlaybackManager playerService;
  PlayerListener playerListener;
  /**
   * -1 means no track is waiting; onNewIntent stores the playlist's current index here and
   * onResume plays it and resets it to -1.
   */
  int pendingTrackIndex = -1;
  /**
   * Posted on progressButton three seconds after the loading indicator is shown, and removed again
   * when it is hidden.
   */
  Runnable autoHideRunnable;

  Animation swingAnimation;
  BaseAdapter playlistAdapter;

  /**
   * Orientation recorded in onResume; before Honeycomb, onPause compares it with the current
   * orientation to decide whether the pause is a configuration change.
   */
  int savedScreenState;
  /**
   * When true, onCreate skips the track comparison and calls playIndex on the playlist's current
   * index directly.
   */
  boolean isRestoring;

  /**
   * Only used before Honeycomb: showMediaInfo stores the track here before showDialog(2) so
   * onCreateDialog can build the info dialog from it.
   */
  Track mediaInfoTrack;
  /**
   * Holds whichever root id onCreate found, pager or plain layout; showMoreMenu measures and
   * positions the popup relative to this view.
   */
  int mainRootViewId;

  /**
   * When true, updateProgress leaves the seek bar and current time untouched so periodic updates
   * do not overwrite the user's drag position.
   */
  volatile boolean userSeeking = false;
  /**
   * Set by updateProgress and cleared only by stopProgressUpdates; while set, non-forced calls
   * return early so a second one-second loop is not started.
   */
  volatile boolean progressUpdateScheduled = false;

  // Fields that reference views:
  TextView trackTitleView;
  TextView currentTimeView;
  TextView durationView;
  TextView artistView;
  TextView albumView;
  ImageView trackCoverView;
  ImageView progressImage;
  ImageButton progressButton;
  ImageButton playPauseButton;
  ImageButton shuffleButton;
  ImageButton repeatButton;
  SeekBar progressSeekBar;

  TextView warningView;

  View playerPage;
  ImageView ropeImageView;
  TextView playlistInfoView;
  DragSortListView2 playlistListView;
  View playlistPage;
  ImageButton moreMenuButton;
  ImageButton savePlaylistButton;
  DialogList moreMenuDialog;
  VerticalViewPager pager;
  LayoutInflater inflater;

  /**
   * Set when the screen pauses without finishing; onResume then redisplays the current track,
   * unless a pending track index takes priority.
   */
  boolean needsTrackRefresh = false;
  /**
   * Set when the menu key switches the pager to item 0 instead of opening the menu.
   */
  boolean showPlayerOnResume = false;

  public AudioPlayerActivity() {
    this.autoHideRunnable = new HideViewRunnable(this);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (playerService != null) {
      playerService.releaseTracks();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Keep the rope and warning visibility across recreation
    super.onSaveInstanceState(outState);
    // Read back in onCreate, which falls back to the freshly inflated visibility when a key is
    // absent.
    outState.putInt("ROPEIMAGEVIEW_VISIBILITY", ropeImageView.getVisibility());
    outState.putInt("WARNINGTEXTVIEW_VISIBILITY", warningView.getVisibility());
  }

  void refreshPlaylistInfo() {
    // Runs at once on the main thread; from any other thread a DeferredCall is queued with
    // runOnUiThread instead.
    if (UiHelper.isMainThread()) {
      updatePlaylistInfo();
    } else {
      // The update has to run on the UI thread
      runOnUiThread(new DeferredCall(this));
    }
  }

  /**
   * Appends an asterisk to the playlist name while it has unsaved changes, for example "Road Trip"
   * becomes "Road Trip*"; with no playlist the label keeps its previous text.
   */
  final void updatePlaylistInfo() {
    Playlist playlist = this.getPlaylist();
    if (playlist != null) {
      this.playlistInfoView.setText(playlist.getName() + (playlist.isDirty() ? "*" : ""));
    }
  }

  public Playlist getPlaylist() {
    // Null after shutdownPlayer has cleared the manager, or when the manager has no playlist.
    return this.playerService == null ? null : this.playerService.getPlaylist();
  }

  protected abstract void setupViews();

  protected abstract void setupListeners();

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // The intent's action and data go to the crash reporter before anything else, so a failure
    // later in onCreate is reported with them; releaseResources removes them.
    logIntent();
    super.onCreate(savedInstanceState);

    UiHelper.launchToastHelper(this);

    if (Build.VERSION.SDK_INT >= 21) {
      StatusBarHelper.setStatusBarColor(this, 0);
    }
    Logger.logInfo("BCAudPlayer", "onCreate");
    // The loader reads the intent using the "PlaylistName" key and reports back through
    // PlaylistActionCallback.
    intentHandler = new IntentFileLoader("PlaylistName", new PlaylistActionCallback(this));
    ViewGroup root;

    try {
      inflater = LayoutInflater.from(this);
      // The manager is a shared instance whose state outlives this activity; destroyInstance in
      // shutdownPlayer and releaseResources ends it.
      playerService = MediaPlaybackManager.getInstance();

      // When the intent cannot be loaded, nothing below runs: no content view is set and the view
      // fields stay null.
      if (intentHandler.loadFromIntent(this, getIntent(), 0)) {

        // Prepare animations
        swingAnimation = AnimationUtils.loadAnimation(this, AnimIds.swinging);
        setContentView(LayoutIds.bc_audio_player_main);

        // Load player layout
        this.playerPage = inflater.inflate(LayoutIds.bc_audio_player, null);

        // Load playlist layout
        this.playlistPage = inflater.inflate(LayoutIds.bc_audio_playlist, null);
        // The presence of the pager id in the inflated layout selects paging mode; otherwise the
        // plain root id is used.
        root = (ViewGroup) this.findViewById(ResourceIds.bcAudioPlayer_MainRoot_viewPager);

        if (root != null) {
          // Paging mode
          mainRootViewId = ResourceIds.bcAudioPlayer_MainRoot_viewPager;
          pager = (VerticalViewPager) root;
          // Add the panel at the playlist handle separator in paging mode
          ViewGroup container = (ViewGroup) playlistPage;
          // The panel is inserted at the index the handle separator occupies, so it ends up above
          // the separator within the playlist page.
          int curIndex = container.indexOfChild(container
              .findViewById(ResourceIds.bcAudioPlaylist_handleSeparator_v));
          this.addPanel(container, curIndex,
              new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
          // Regular mode
          mainRootViewId = ResourceIds.bcAudioPlayer_MainRoot_view;
          root = (ViewGroup) this.findViewById(ResourceIds.bcAudioPlayer_MainRoot_view);
          int orientation = ((LinearLayout) root).getOrientation();
          boolean horizontal = orientation == LinearLayout.HORIZONTAL;
          // A horizontal layout is only kept when the screen is not a tall portrait one: if height
          // exceeds width and reaches dpToPx(600), for example 1920 against 1200 at density 2, the
          // root is switched to vertical.
          if (horizontal) {
            Dimensions dims = AppUtils.getScreenInfo();
            if ((dims.height > dims.width) // Portrait mode
                && dims.height >= UiHelper.dpToPx(600)) {
              // Large portrait screen - switch to vertical alignment
              ((LinearLayout) root).setOrientation(LinearLayout.VERTICAL);
              horizontal = false;
            }
          }
          // Setup regular root panel
          View v = new View(this);
          v.setBackgroundColor(0xFF333333);
          int paddingPx = UiHelper.dpToPx(2);
          if (horizontal) {
            // Horizontal mode
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(paddingPx, -1);
            separatorParams.setMargins(UiHelper.dpToPx(5), 0, 0, 0);
            v.setLayoutParams(separatorParams);
            // Zero width with equal weights of 1.0 splits the width evenly between player and
            // playlist, with the separator and its 5dp margin between them.
            root.addView(this.playerPage,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            root.addView(v);
            root.addView(this.playlistPage,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            // Add the panel at the bottom of the player in horizontal mode
            ViewGroup container = (ViewGroup) this.playerPage;
            FrameLayout.LayoutParams fparams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            fparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The panel goes last in the player page and is anchored to its bottom centre by the
            // gravity above.
            addPanel(container, container.getChildCount(), fparams);
          } else {
            // Vertical mode
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(-1, paddingPx);
            separatorParams.setMargins(0, UiHelper.dpToPx(10), 0, 0);
            v.setLayoutParams(separatorParams);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, UiHelper.dpToPx(10), 0, 0);
            // The player wraps its content while the playlist's zero height and weight 1.0 let it
            // take the rest of the vertical space.
            root.addView(this.playerPage, params);
            root.addView(v);
            root.addView(this.playlistPage,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            // Add the panel at the bottom of the root in vertical mode
            addPanel(root, root.getChildCount(),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
          }
          // The playlist handle and its separator are hidden outside paging mode, where both pages
          // are already on screen.
          this.playlistPage.findViewById(ResourceIds.bcAudioPlaylist_handleSeparator_v).setVisibility(
              LinearLayout.GONE);
          this.playlistPage.findViewById(ResourceIds.bcAudioPlaylist_handle_ll).setVisibility(
              LinearLayout.GONE);
        }

        // Initialize fields:
        // Playlist related:
        this.playlistListView =
            (DragSortListView2) this.playlistPage.findViewById(ResourceIds.bcAudioPlayList_list);

        // Player related:
        TextView aboutTv =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_about_tv);
        TextView playlistTv =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_playlist_tv);
        TextView propertiesTv =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_properties_tv);
        this.ropeImageView =
            (ImageView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_rope_iv);
        this.playPauseButton =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_playPauseTrace_ib);
        this.shuffleButton =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_shuffleEnabled_ib);
        this.repeatButton =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_repeatEnabled_ib);
        this.warningView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_warningServerIsOld_tv);
        this.trackTitleView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackTitle_tv);
        this.currentTimeView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackCurrentLocation_tv);
        this.durationView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackDuration_tv);
        this.artistView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackArtist_tv);
        this.albumView =
            (TextView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackAlbum_tv);
        this.progressSeekBar =
            (SeekBar) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_track_sb);
        this.trackCoverView =
            (ImageView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_trackCover_iv);
        this.progressImage =
            (ImageView) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_progress_iv);
        this.progressButton =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_progress_ib);
        // Hidden by default; saved instance state may make it visible again below.
        this.warningView.setVisibility(View.GONE);

        // Without a pager the playlist page is already in the root layout, so the playlist link
        // and its separator are removed.
        if (this.pager == null) {
          // Not on pager, remove playlist link
          playlistTv.setVisibility(View.GONE);
          this.playerPage.findViewById(ResourceIds.bcAudioPlayer_playlistTVSeparator_v).setVisibility(
              View.GONE);
        }

        // Attach click listeners

        this.progressButton.setOnClickListener(new StopClickListener(this));

        ImageButton nextTrackBtn =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_nextTrack_ib);
        ImageButton prevTrackBtn =
            (ImageButton) this.playerPage.findViewById(ResourceIds.bcAudioPlayer_prevTrack_ib);

        // Apply marquee to title
        UiHelper.enableMarquee(trackTitleView);
        if (this.pager == null) {
          // Disable rope on regular mode
          this.ropeImageView.setVisibility(View.GONE);
        }

        // restore rope animation on orientation change

        if (savedInstanceState != null) {
          // Restores the visibilities written by onSaveInstanceState, defaulting to the current
          // ones when a key is missing.
          this.ropeImageView.setVisibility(savedInstanceState.getInt("ROPEIMAGEVIEW_VISIBILITY",
              this.ropeImageView.getVisibility()));

          this.warningView.setVisibility(savedInstanceState.getInt(
              "WARNINGTEXTVIEW_VISIBILITY",
              this.warningView.getVisibility()));
        }

        // The next button reuses the previous-track drawable, decoded and passed through
        // BitmapUtils.flipBitmap with mode 2, rather than a separate image.
        nextTrackBtn.setImageBitmap(BitmapUtils.flipBitmap(
            BitmapUtils.decodeResource(
                this.getResources(),
                DrawableIds.previous_64_53,
                true),
            2));
        nextTrackBtn.setOnClickListener(new ReloadClick(this));

        prevTrackBtn.setOnClickListener(new PlayClick(this));

        this.playlistInfoView =
            (TextView) this.playlistPage.findViewById(ResourceIds.header_playlistInfo_iv);
        this.playlistInfoView.setOnClickListener(new OpenPlaylistLoaderClick(this));

        this.savePlaylistButton =
            (ImageButton) this.playlistPage.findViewById(ResourceIds.header_savePlaylist_ib);
        this.savePlaylistButton.setOnClickListener(
            new SavePlaylistClickListener(this));
        this.savePlaylistButton.setOnLongClickListener(new SaveAsLongClick(this));

        // The seek bar works on the same 0 to 99 scale as updateSeekBar, which writes whole
        // percentages of the track duration.
        this.progressSeekBar.setMax(99);
        this.progressSeekBar.setOnSeekBarChangeListener(new SeekHandler(this));

        this.playPauseButton.setOnClickListener(new ControlClickListener(this));

        this.shuffleButton.setOnClickListener(new RemoveClick(this));
        this.repeatButton.setOnClickListener(new EditClick(this));

        // Setup "about" link to work on click
        TextUtils2.linkifyText(
            aboutTv,
            aboutTv.getText().toString(),
            new ActionSpan(this));
        // Setup "playlist" link to work on click
        TextUtils2.linkifyText(
            playlistTv,
            playlistTv.getText().toString(),
            new RewindSpan(this));
        // Setup "properties" link to work on click
        TextUtils2.linkifyText(
            propertiesTv,
            propertiesTv.getText().toString(),
            new ShowPlaylistSpan(this));

        // The listener is kept in a field because onResume registers it again after onPause clears
        // it.
        playerListener = new PlaybackEventsHandler(this);
        // listen for playback updates from the service
        playerService.setListener(playerListener);
        playerService.setPlaybackListener(new ActionCallback(this));

        if (this.pager != null) {
          this.setupPagerAdapter(new View[] {
              this.playlistPage,
              this.playerPage,
          });
        }

        setupPlaylistListeners();

        refreshUi();

        Playlist playlist = this.getPlaylist();
        if (playlist != null) {
          // On restore the current index is played directly so the playlist is loaded and the
          // player prepared.
          if (isRestoring) {
            // ensure playlist is loaded and player is prepared
            playerService.playIndex(playlist.currentIndex);

          } else {
            // Mode 1 refreshes the repeat button and mode 2 the shuffle button from the manager's
            // current state.
            updateRepeatShuffleButtons(1);
            updateRepeatShuffleButtons(2);
            Track track = playerService.getCurrentTrack();
            boolean displayRequired = true;
            // If the manager's current track is not the same file as the playlist entry at
            // currentIndex, for example it holds file A while index 3 holds B, playback is stopped
            // with a listener carrying that index and nothing is displayed yet. An index outside 0
            // to size-1 leaves replayRequired false, so the current track is shown.
            if (track != null) {
              boolean replayRequired = false;

              int index = playlist.currentIndex;
              if (0 <= index && index < playlist.size()) {
                Track lastTrack =
                    playlist.get(index);
                replayRequired = !track.isSameFile(lastTrack);
              }

              if (replayRequired) {
                this.playerService.stop(new IndexedActionListener(this, index));
                displayRequired = false;
              }

              if (displayRequired) {
                displayTrack(track, true);
                this.scheduleProgressUpdate();
              }
            } else {
              // With no current track the playlist's current index is played.
              playerService.playIndex(playlist.currentIndex);
            }
          }
        }

        moreMenuButton =
            (ImageButton) playlistPage.findViewById(ResourceIds.header_moreMenu_ib);
        this.moreMenuButton.setOnClickListener(new ClearClick(this));
        // Once the intent has been handled its data and extras are emptied, so getIntent no longer
        // carries the loaded files.
        if (this.getIntent() != null) {
          this.getIntent().setData(null);
          this.getIntent().replaceExtras(new Bundle());
        }

        // When a plugin is registered, the activity's intent is replaced with one aimed at the
        // plugin's receiver class.
        PluginApi plugin2 = PluginHolder.getPlugin();
        if (plugin2 != null) {
          setIntent(new Intent(this.getApplicationContext(), plugin2.getReceiverClass()));
        }
      }
    } catch (Exception e) {
      // Any failure during setup is printed, reported, shown as a toast and ends the player
      // through shutdownPlayer, which also finishes the activity.
      e.printStackTrace();
      CrashReporter.reportThrowable(e);
      UiHelper.makeLongToast("An error occured");
      this.shutdownPlayer();
    }
  }

  /**
   * Refreshes the header label first, then rebuilds the list adapter from the current playlist.
   */
  final void refreshUi() {
    // After update controls references are obtained
    this.updatePlaylistInfo();
    this.updatePlaylistAdapter();
  }

  /**
   * Display track loading status in UI.
   */
  protected void setLoadingVisible(final boolean visible) {
    // progressImage is null if onCreate did not get past intent loading, in which case nothing is
    // done.
    if (this.progressImage != null) {
      try {
        if (visible) {
          progressImage.setVisibility(View.VISIBLE);
          // The cast assumes the image holds an AnimationDrawable; any exception here is caught
          // and reported once under the given tag instead of being thrown.
          AnimationDrawable animation = (AnimationDrawable) progressImage.getDrawable();
          if (!animation.isRunning()) {
            animation.start();
          }
          // Ensure animation stops eventually
          this.progressButton.postDelayed(this.autoHideRunnable, 3000);

        } else {
          progressImage.setVisibility(View.GONE);
          this.progressButton.removeCallbacks(this.autoHideRunnable);
          this.progressButton.setVisibility(View.GONE);
        }

      } catch (Exception e) {
        CrashReporter.reportExceptionOnce(e, "slvljdk22", false);
      }
    }
  }

  protected void showMoreMenu() {
    // Menu ids map to handleMenuItem: the "Add Track" parent (-1) has children 2 and 3, the
    // "General" leaf has no action, then the size toggle, 4 and 1 follow.
    NodeList items = new NodeList();
    items.addNode(new TreeNode(-1, "Add Track", DrawableIds.ic_menu_add)).addChild(
        new TreeNode(2, "From Computer", DrawableIds.ic_menu_pc2)).addChild(
        new TreeNode(3, "From Phone/Tablet", DrawableIds.ic_menu_phone));
    items.addNode(new LeafNode("General"));
    // The size toggle appears only from Jelly Bean on, and offers only the opposite of the current
    // setting: 629 when the player is big, 628 otherwise.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (PlayerSettings.isBackgroundPlayerBig()) {
        items.addNode(new TreeNode(629, "Set Background Player Smaller", DrawableIds.ic_menu_smaller));
      } else {
        items.addNode(new TreeNode(628, "Set Background Player Bigger", DrawableIds.ic_menu_bigger));
      }
    }
    items.addNode(new TreeNode(4, "Report a Bug", DrawableIds.ic_menu_bug));
    items.addNode(new TreeNode(1, "About", DrawableIds.ic_menu_info));

    int maxWidth = UiHelper.dpToPx(180);
    int maxHeight = UiHelper.getViewSize(this, this.getMainRootViewId()).height;

    Point pt = UiHelper.getOffsetFromRoot(this, this.moreMenuButton, this.getMainRootViewId());
    // The popup's right edge is aligned with the button's right edge and its top with the button's
    // bottom; for a button at x 900 that is 100 wide and a 360 px menu, x is 640.
    int x = pt.x + this.moreMenuButton.getWidth() - maxWidth;
    int y = pt.y + this.moreMenuButton.getHeight();
    // The menu may use the height between its top and the bottom of the root view.
    int avaiableHeight = maxHeight - y;

    // Any menu still open is dismissed first, so only one is shown at a time.
    if (this.moreMenuDialog != null) {
      this.moreMenuDialog.dismiss();
    }

    this.moreMenuDialog = PopupMenus.showMoreMenu(
        this,
        null,
        items.toArray(new TreeNode[] {}),
        0xFF999999,
        -1,
        0xFF888888,
        -1,
        0xFF666666,
        0x30000000,
        new MenuSelectionListener(this),
        -1,
        maxWidth,
        avaiableHeight,
        Gravity.TOP | Gravity.LEFT,
        x, y,
        Styles.MenuBarMoreMenuDialogAnimationFromTop
    );

  }

  protected void handleMenuItem(TreeNode item) {
    // Ids not listed here, such as the -1 parent, do nothing; file picks come back through
    // onActivityResult under request codes 1244 and 1245.
    int id = item.id;
    if (id == 1) {
      this.showAboutDialog();
    } else if (id == 3) {
      // A plugin player class gets an explicit intent; without one a generic ACTION_GET_CONTENT
      // picker for audio is used.
      PluginApi plugin = PluginHolder.getPlugin();
      Class playerClass =
          plugin != null ? plugin.getPlayerClass() : null;

      Intent intent =
          playerClass != null
              ? new Intent(this, playerClass)
              : new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("audio/*");
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
      intent.putExtra("SBColor", 0);

      this.startActivityForResult(intent, 1244);
    } else if (id == 2) {
      PluginApi plugin = PluginHolder.getPlugin();
      Class fileExplorerClass =
          plugin != null ? plugin.getActivityClass() : null;

      // Adding from a computer depends on the plugin's activity class; without it the user sees a
      // toast and an error is reported.
      if (fileExplorerClass != null) {

        Intent intent = new Intent(this, fileExplorerClass);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra("PCPickerOutputType", 2);
        intent.putExtra("PCPickerIncludeD", true);
        intent.putExtra("SBColor", 0);

        this.startActivityForResult(intent, 1245);
      } else {
        String message = "Unable to find PC Browser";
        UiHelper.makeLongToast(message);
        CrashReporter.reportError(message);
      }

    } else if (id == 4) {
      this.reportBug();
    } else if (id == 629) {
      PlayerSettings.setBackgroundPlayerBig(false);

    } else if (id == 628) {
      PlayerSettings.setBackgroundPlayerBig(true);
    }
  }

  final void showAboutDialog() {
    // From Honeycomb on a fragment is shown; older versions use the deprecated dialog id 1, built
    // in onCreateDialog.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      this.showFragment(ProgressDialogFragment.newInstance(), "AboutFragment");
    } else {
      LegacyCompat.showDialog(1, this);
    }
  }

  /**
   * Static entry point that lets code in the same package reach the private showMediaInfo.
   */
  static void openMediaInfo(AudioPlayerActivity activity, Track track) {
    activity.showMediaInfo(track);
  }

  private void showMediaInfo(final Track track) {
    // A null track is ignored and no dialog opens.
    if (track != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        this.showFragment(TrackInfoDialogFragment.newInstance(track), "MediaInfoFragment");
      } else {
        this.mediaInfoTrack = track;
        LegacyCompat.showDialog(2, this);
      }
    }
  }

  private void reportBug() {
    final Intent bugIntent = new Intent(this, ReportBugActivity.class);
    // The report screen receives the calling intent's action and the log tag, which subclasses may
    // override.
    bugIntent.putExtra("Calling_Activity_Intent_Action", AppUtils.getIntentAction(this));
    bugIntent.putExtra("DevMessage", this.getLogTag());
    this.startActivity(bugIntent);
  }

  String getLogTag() {
    return "BCAudioPlayer";
  }

  @Override
  @SuppressWarnings("deprecation")
  protected Dialog onCreateDialog(int id) {
    // Id 2 returns a dialog only if showMediaInfo stored a track first; otherwise null is
    // returned.
    if (id == 1) {
      return AboutDialogs.createAboutDialog(this);
    } else if (id == 2 && this.mediaInfoTrack != null) {
      return AboutDialogs.createMediaInfoDialog(this, this.mediaInfoTrack);
    }
    return null;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  void showFragment(DialogFragment fragment, String tag) {
    fragment.show(getFragmentManager(), tag);
  }

  /**
   * Puts the controls back into the stopped state: loading hidden, progress zero, play icon and
   * "00:00".
   */
  void resetPlaybackUi() {
    this.setLoadingVisible(false);
    progressSeekBar.setProgress(0);
    playPauseButton.setImageResource(DrawableIds.play_80_96);
    currentTimeView.setText("00:00");
  }

  void updateRepeatShuffleButtons(int buttonMode) {
    // repeatMode 1 and 2 both light the button, 2 with the playlist icon; any other value shows
    // the plain icon on the unlit background.
    if (buttonMode == 1) {
      // Repeat Button
      if (playerService.repeatMode == 1) {
        repeatButton.setBackgroundResource(DrawableIds.background_all_corners_round_button_on);
        repeatButton.setImageResource(DrawableIds.repeat_64_85);
      } else if (playerService.repeatMode == 2) {
        repeatButton.setBackgroundResource(DrawableIds.background_all_corners_round_button_on);
        repeatButton.setImageResource(DrawableIds.repeat_playlist_64_85);
      } else {
        repeatButton.setBackgroundResource(DrawableIds.background_all_corners_round_button);
        repeatButton.setImageResource(DrawableIds.repeat_64_85);
      }

    } else if (buttonMode == 2) {
      // Shuffle Button
      if (playerService.shuffle) {
        shuffleButton.setBackgroundResource(DrawableIds.background_all_corners_round_button_on);
      } else {
        shuffleButton.setBackgroundResource(DrawableIds.background_all_corners_round_button);
      }
    }
  }

  void shutdownPlayer() {
    // The reference is cleared after destroying the manager, so the releaseResources call below
    // skips the listener and destroy steps.
    MediaPlaybackManager.destroyInstance(playerService);
    playerService = null;
    stopService(new Intent(this, getServiceClass()));
    releaseResources();
    finish();
  }

  Class getServiceClass() {
    return BCAudioPlayerService.class;
  }

  /**
   * Does nothing without a pager; otherwise it starts on item 1 and registers the page change
   * listener.
   */
  void setupPagerAdapter(View[] pages) {
    if (this.pager != null) {
      this.pager.setAdapter(new ViewsPagerAdapter(this, pages));
      this.pager.setCurrentItem(1);
      this.pager.setOnPageChangeListener(new PageChangeListener(this));
    }
  }

  @Override
  public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == Activity.RESULT_OK) {
      String remoteCookie;
      String remoteLogin;
      if (requestCode == 1244) {
        // A multi-select "ResponseUris" list takes priority over the single data URI; each entry
        // is titled with its last path segment.
        if (data.hasExtra("ResponseUris")) {
          ArrayList<Uri> uris = data.getParcelableArrayListExtra("ResponseUris");
          ArrayList<CacheEntry> entries = new ArrayList<CacheEntry>(uris.size());
          for (Uri uri : uris) {
            entries.add(FileEntry.create(uri, PathUtils.getLastPathSegment(uri)));
          }
          addTracks(entries);
        } else if (data.getData() != null) {
          Uri uri = data.getData();
          addSingleTrack(FileEntry.create(uri, PathUtils.getLastPathSegment(uri)));
        }
      } else if (requestCode == 1245) {
        // Each optional extra is null when absent; the two encrypted extras are passed through
        // CryptoHelper.decrypt before being attached to every entry.
        remoteCookie =
            data.hasExtra("FileMetaFormatUrl") ? data
                .getStringExtra("FileMetaFormatUrl") : null;
        remoteLogin =
            data.hasExtra("EPDP") ? CryptoHelper.decrypt(data
                .getStringExtra("EPDP")) : null;
        String remotePassword =
            data.hasExtra("EPDN") ? CryptoHelper.decrypt(data
                .getStringExtra("EPDN")) : null;

        if (data.hasExtra("BaseUri")) {
          String baseUri = data.getStringExtra("BaseUri");
          ArrayList<String> files =
              data.getStringArrayListExtra("FileNamesList");
          ArrayList<CacheEntry> entries =
              new ArrayList<CacheEntry>(files.size());
          for (String filePath : files) {
            // Each URI is the base string with the file path appended as is, for example "X/" plus
            // "a.mp3" gives "X/a.mp3", and the raw path becomes the title.
            Uri uri = Uri.parse(new StringBuilder(String.valueOf(baseUri)).append(filePath).toString());
            CacheEntry entry =
                ImageEntry.fromTitle(uri, filePath, remoteCookie, remoteLogin, remotePassword);
            entries.add(entry);
          }
          addTracks(entries);

        } else if (data.getData() != null) {
          Uri uri = data.getData();
          // A single URI is titled with its decoded last path segment instead.
          CacheEntry entry =
              ImageEntry.fromTitle(uri, PathUtils.getDecodedLastPathSegment(uri), remoteCookie,
                  remoteLogin, remotePassword);
          addSingleTrack(entry);
        }
      } else if (requestCode == 1256) {
        this.updatePlaylistInfo();
      } else if (requestCode == 1255) {
        this.refreshUi();
      }
    }

  }

  private void addSingleTrack(CacheEntry entry) {
    this.addTracks(ListUtils.singletonList(entry));
  }

  private void addTracks(ArrayList<CacheEntry> entries) {
    // An empty list, no manager or no playlist returns silently, with no toast.
    if (entries.size() == 0 || playerService == null || this.getPlaylist() == null) {
      return;
    }

    Playlist playlist = this.getPlaylist();
    for (CacheEntry entry : entries) {
      playlist.add(Track.create(entry, null));
    }

    playlistAdapter.notifyDataSetChanged();
    // The shuffle order is rebuilt so newly added tracks can take part in it.
    playerService.rebuildShuffle();

    // The toast wording depends on the count, for example "3 tracks are added to playlist".
    if (entries.size() == 1) {
      UiHelper.makeLongToast("A track is added to playlist");
    } else if (entries.size() > 1) {
      UiHelper.makeLongToast(new StringBuilder().append(entries.size()).append(" tracks are added to playlist") + "");
    }
  }

  void updatePlaylistAdapter() {
    Playlist playlist = this.getPlaylist();
    if (playlist != null) {
      // A fresh adapter replaces the old one each time; with no playlist the list keeps its
      // previous adapter.
      playlistAdapter =
          new PlaylistAdapter(this, playlist);
      playlistListView.setAdapter(playlistAdapter);
    }
  }

  void setupPlaylistListeners() {
    playlistListView.setDropListener(new PlaylistMoveCallback(this));
    playlistListView.setRemoveListener(new RemoveItemCallback(this));
    playlistListView.setOnItemClickListener(new PlaylistItemClickListener(this));
    playlistListView.setPagingTouchListener(new PagingTouchListener(this));
  }

  void stopProgressUpdates() {
    // A null token removes every pending runnable on the handler, which ends the progress loop;
    // clearing the flag lets the next updateProgress start it again.
    handler.removeCallbacksAndMessages(null);
    this.progressUpdateScheduled = false;
  }

  void updateSeekBar() {
    int total = playerService.getDuration();

    // Durations of zero or less show an empty bar; under one second the bar is full while playing
    // and empty otherwise.
    if (total <= 0) {
      progressSeekBar.setProgress(0);
      return;

    } else if (total < 1000) {
      if (playerService.isPlaying())
        progressSeekBar.setProgress(100);
      else
        progressSeekBar.setProgress(0);
      return;
    }

    long current = playerService.getCurrentPosition();
    // Float division keeps the fraction: position 50000 of 200000 ms gives 0.25, times 100 is
    // progress 25.
    progressSeekBar.setProgress((int) (current / (float) total * 100));
  }

  /**
   * Schedule a new progress update if the service is already playing a track.
   */
  private void scheduleProgressUpdate() {
    // Starts the progress loop only while playing; if one is already scheduled,
    // updateProgress(false) returns early.
    if (this.playerService != null && playerService.isPlaying()) {
      this.updateProgress(false);
    }
  }

  /**
   * Update the progress displayed in the seekbar and the current time while
   * playing, and schedule the next update in one second.
   */
  final void updateProgress(final boolean force) {
    // force posts another runnable even when one is already pending.
    if (!force && this.progressUpdateScheduled) {
      return;
    }
    if (this.playerService == null) {
      return;
    }
    this.progressUpdateScheduled = true;
    // While paused or seeking nothing is written, but the next runnable is still posted, so the
    // loop keeps going until stopProgressUpdates.
    if (playerService.isPlaying() && !this.userSeeking) {
      updateSeekBar();
      currentTimeView.setText(TimeFormat.formatDuration(playerService.getCurrentPosition()));
    }

    handler.postDelayed(new ShowControlsRunnable(this), 1000);
  }

  /**
   * Displays song information.
   */
  @SuppressWarnings("deprecation")
  protected void displayTrack(Track track, boolean displayProgress) {
    this.trackTitleView.setText(track.title);
    // Without album art the default cover drawable is shown.
    if (track.albumArt != null) {
      trackCoverView.setImageBitmap(track.albumArt);
    } else {
      trackCoverView.setImageResource(DrawableIds.cover_256_256);
    }

    this.trackTitleView.setCompoundDrawablePadding(UiHelper.dpToPx(3));
    // Source type 1 shows the phone icon and type 2 the computer icon at the title's left; any
    // other type clears the icon.
    if (track.source.type == 1) {
      this.trackTitleView.setCompoundDrawablesWithIntrinsicBounds(
          DrawableIds.ap_phone_36_56,
          0,
          0,
          0);
    } else if (track.source.type == 2) {
      this.trackTitleView.setCompoundDrawablesWithIntrinsicBounds(
          DrawableIds.ap_pc_56_50,
          0,
          0,
          0);
    } else {
      this.trackTitleView.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          0,
          0);
    }

    this.albumView.setText(track.album);
    this.artistView.setText(track.artist);
    // Focus lets the marquee enabled on the title in onCreate scroll long titles.
    this.trackTitleView.requestFocus();

    currentTimeView.setText(TimeFormat.formatDuration(playerService.getCurrentPosition()));
    durationView.setText(TimeFormat.formatDuration(playerService.getDuration()));
    // Playlist rows are redrawn so they reflect the newly displayed track.
    this.playlistListView.invalidateViews();
    // Play state, loading indicator, buffered progress and seek position are only updated when
    // requested.
    if (displayProgress) {

      if (playerService.isPlaying()) {
        this.playPauseButton.setImageResource(DrawableIds.pause_64_96);
      } else {
        this.playPauseButton.setImageResource(DrawableIds.play_80_96);
      }

      if (playerService.isPreparing()) {
        this.setLoadingVisible(true);
      }

      if (playerService.streaming) {
        progressSeekBar.setSecondaryProgress(playerService.bufferedPosition);
      }

      updateSeekBar();

    }

  }

  boolean isOnPlayerPage() {
    // Without a pager this is false, so handleBackPress leaves the back key to the system.
    return this.pager != null && this.pager.getCurrentItem() == 0;
  }

  private boolean isPlayerPageVisible() {
    // Without a pager both pages are on screen, so this is true and the menu key always opens the
    // more menu.
    return this.pager == null || this.pager.getCurrentItem() == 0;
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    Logger.logInfo("BCAudPlayer", "onNewIntent");
    boolean isFromService = false;
    if (intent.getAction() != null) {
      // An action equal to "bcaudioplayerservice", ignoring case, only redisplays the current
      // track; any other intent is loaded as new content.
      isFromService = intent.getAction().equalsIgnoreCase("bcaudioplayerservice");
    }
    if (playerService != null) {
      if (isFromService) {
        Logger.logInfo("BCAudPlayer", "isFromService");
        Track track = playerService.getCurrentTrack();
        if (track != null) {
          this.displayTrack(track, true);
          scheduleProgressUpdate();
        }
      } else if (intentHandler.loadFromIntent(this, intent, 1)) {
        Logger.logInfo("BCAudPlayer", "isFromService false");
        this.refreshUi();

        final Playlist playlist = playerService.getPlaylist();
        if (playlist != null) {
          // The index is played in onResume, which follows onNewIntent when the activity comes
          // back to the front.
          pendingTrackIndex = playlist.currentIndex;
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.logInfo("BCAudPlayer", "onResume");
    // Recorded so onPause can detect an orientation change on versions before Honeycomb.
    savedScreenState = AppUtils.getOrientation();
    // Close in the notification released the manager: with no live player the screen closes.
    if (playerService.released) {
      finish();
      return;
    }

    // The background service only runs while this screen is away; onPause starts it.
    stopService(new Intent(this, getServiceClass()));

    // listen for playback updates from the service
    playerService.setListener(playerListener);

    // onPause clears the rope animation, so it is restarted here if the rope is visible.
    if (this.ropeImageView.getVisibility() == View.VISIBLE) {
      // restart rope animation
      this.ropeImageView.startAnimation(swingAnimation);
    }

    // A pending index wins over the refresh flag, and needsTrackRefresh is left set on that
    // branch.
    if (pendingTrackIndex != -1) {
      playerService.playIndex(pendingTrackIndex);
      pendingTrackIndex = -1;
    } else if (needsTrackRefresh) {
      needsTrackRefresh = false;
      // Change artist, title, etc in track display
      Track track = playerService.getCurrentTrack();
      if (track != null) {
        displayTrack(track, true);
      }
    }

    this.scheduleProgressUpdate();
  }

  @Override
  protected void onPause() {
    super.onPause();
    Logger.logInfo("BCAudPlayer", "onPause, " + this.isFinishing());

    // stop rope animation
    this.ropeImageView.clearAnimation();

    // Don't listen for playback updates when paused
    playerService.setListener((PlayerListener) null);
    this.stopProgressUpdates();

    // From Honeycomb on the platform answers directly; before it, an orientation differing from
    // the one recorded in onResume, such as portrait to landscape, counts as a configuration
    // change.
    boolean changingConfigurations =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? HoneycombCompat
            .isChangingConfigurations(this) : savedScreenState != AppUtils.getOrientation();

    // The service is started only when something is playing or preparing and the pause is not just
    // a configuration change.
    if (playerService != null && !this.isPlaybackStopped() && !changingConfigurations) {
      startService(new Intent(this, getServiceClass()));
    }

    if (this.moreMenuDialog != null) {
      this.moreMenuDialog.dismiss();
    }

    // A finishing activity releases its resources now; otherwise the next resume redisplays the
    // track.
    if (this.isFinishing()) {
      releaseResources();

    } else {
      this.needsTrackRefresh = true;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // releaseResources also runs here for a finishing activity, after onPause may already have
    // called it.
    if (this.isFinishing()) {
      releaseResources();
    }
  }

  boolean isPlaybackStopped() {
    // False when there is no manager; otherwise true only when it is neither playing nor
    // preparing.
    return this.playerService != null && !this.playerService.isPlaying()
        && !this.playerService.isPreparing();
  }

  void releaseResources() {
    if (playerService != null) {
      playerService.setPlaybackListener((PlaybackCallback) null);
    }
    this.setLoadingVisible(false);
    // The manager is destroyed only when nothing is playing, so ongoing playback survives the
    // activity; the crash data keys added by logIntent are removed afterwards.
    if (playerService != null && this.isPlaybackStopped()) {
      MediaPlaybackManager.destroyInstance(playerService);
    }
    CrashReporter.removeCustomData("BC Media Player Intent Action");
    CrashReporter.removeCustomData("BC Media Player Intent Data");
  }

  public void logIntent() {
    CrashReporter.addCustomData(
        "BC Media Player Intent Action",
        getIntent().getAction());
    CrashReporter.addCustomData(
        "BC Media Player Intent Data",
        getIntent().getData() + "");
  }

  public int getMainRootViewId() {
    return this.mainRootViewId;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean result = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // A back press handled by the pager is consumed without calling the base class; otherwise
      // the key falls through to super.onKeyUp.
      if (handleBackPress()) {
        return result;
      }
    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
      // The menu key opens the more menu when the player page counts as visible; otherwise it
      // switches the pager to item 0, and the key still reaches super.onKeyUp.
      if (this.isPlayerPageVisible()) {
        this.showMoreMenu();

      } else if (this.pager != null) {
        this.showPlayerOnResume = true;
        this.pager.setCurrentItem(0);
      }
    }
    result = super.onKeyUp(keyCode, event);
    return result;
  }

  boolean handleBackPress() {
    // On pager item 0, back animates to item 1 and is consumed; in every other case false lets the
    // system handle it.
    if (this.isOnPlayerPage()) {
      if (this.pager != null) {
        this.pager.setCurrentPage(1, true);
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * Receives the container, the child index to insert at and layout params matching the current
   * mode: the playlist page in paging mode, the player page when horizontal, the root when
   * vertical.
   */
  protected abstract void addPanel(ViewGroup container, int i, ViewGroup.LayoutParams fparams);

}
