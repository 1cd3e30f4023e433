/*
 * Lets the user style a home-screen clock widget, chosen by a string widget id in the launch
 * intent, and saves the choices to the "myImageIcon" preferences. onCreate loads the saved colours
 * and sizes, then wires a snapping horizontal image carousel, two text-size spinners, three
 * colour-picker dialogs, the ads and a save button. The spinners write their value as soon as an
 * item is selected. The image and the three colours are kept in fields and written only when the
 * edit button is pressed. Each write sends one or both clock update broadcasts; an id other than
 * the two known ones updates both key sets.
 */
package com.bradaria.adigaclocks;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.bradaria.adigaclocks.helper.ShareHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jaeger.library.StatusBarUtil;

/**
 * Also acts as the rewarded video ad listener, so the callbacks at the end of the class receive
 * that ad's events.
 */
public class visual_edit extends AppCompatActivity implements RewardedVideoAdListener {

    RewardedVideoAd rewardedVideoAd;
    /**
     * Adapter position of the image last snapped to the centre. It stays 0 until the carousel
     * gains focus or stops scrolling on an item, and it is what the edit button stores as the
     * image icon.
     */
    int selectedImagePosition;
    AdRequest bannerRequest;
    SharedPreferences sharedPreferences;
    /**
     * Colours chosen in the picker dialogs. They start as the saved colours and are only persisted
     * when the edit button is pressed; cancelling a dialog leaves them unchanged.
     */
    int pickedBackgroundColor, pickedImageColor, pickedTextColor;
    Button editImageButton;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    Animation fadeAnimation;
    RecyclerView recyclerView;
    SnapHelper snapHelper;
    ImageAdapter imageAdapter;
    Spinner textSizeSpinner;
    Spinner textDateSizeSpinner;
    /**
     * Saved spinner positions used to restore the size selections; they default to 0 and 2 when
     * nothing was stored.
     */
    int textSizeId, textDateSizeId;
    /**
     * Starts empty so the equals checks below work when the activity gets no extras. An empty id
     * falls into the branches that read the "1" keys and write both key sets.
     */
    String widgetId = "";
    /**
     * Colours read from preferences. Each picker dialog rereads its own colour just before
     * opening, so the dialog starts from the last persisted value rather than from a picked but
     * unsaved one.
     */
    int savedBackgroundColor;
    int savedImageColor;
    int savedTextColor;
    ShareHelper shareHelper;
    TextView widgetBackgroundText, widgetTextColorText, imageColorText;
    RecyclerView.LayoutManager layoutManager;
    ObjectAnimator scaleAnimator;
    /**
     * Item view the snap helper reports as centred at the last scroll state change. It is shared
     * between scroll events so the same view is scaled down when scrolling starts.
     */
    View centeredView;
    /**
     * Set when scrolling stops and never cleared in this class.
     */
    boolean scrollIdle;

    /**
     * Walks the running services reported by ActivityManager and compares each class name with the
     * given class. It returns true on the first match and false if none matches. It is used to
     * avoid starting an update service twice.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service so the search is not cut short by a
        // limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_edit);

        // the extras carry the id of the widget being edited
        Bundle intentExtras = getIntent().getExtras();

        // now set the status bar color
        StatusBarUtil.setColor(visual_edit.this, getResources().getColor(R.color.colorPrimary));


        // load the rewarded ad that is shown from the donate menu item
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener must be set before the ad is loaded so this activity receives the reward
        // callback.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Share helper class
        shareHelper = new ShareHelper(this);
        //load the ad
        loadRewardedVideoAd();

        //---------------------------------------------
        /**
         * We will scale the centered image icon in recycle view during scrolling
         */
        recyclerView = findViewById(R.id.recycleView);
        // instantiate the image adapter class
        imageAdapter = new ImageAdapter(visual_edit.this, recyclerView);
        // Horizontal and not reversed, so items run left to right and the left and right arrow
        // images match the scroll direction.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // use the snap helper to focus only single image
        snapHelper = new LinearSnapHelper();
        // The snap helper settles each fling with one item centred. findSnapView then returns that
        // item, which is how the selected image is found.
        snapHelper.attachToRecyclerView(recyclerView);

        /**
         * setting when recycle is focused
         */
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When the list gains focus, take the currently centred item as the selection
                    // and enlarge it to 1.2x over 350 ms.
                    View centeredView = snapHelper.findSnapView(layoutManager);
                    if (centeredView != null) {
                        selectedImagePosition = layoutManager.getPosition(centeredView);
                    }
                    // ObjectAnimator animates from the view's current scale to 1.2, so repeated
                    // focus changes do not grow the item further.
                    scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(centeredView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.2f));
                    scaleAnimator.setDuration(350);
                    scaleAnimator.start();
                }
            }
        });


        /**
         * If scroll state changed
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Looked up on every state change, both when scrolling starts and when it stops.
                centeredView = snapHelper.findSnapView(layoutManager);

                // At rest the centred item becomes the selection and is enlarged to 1.2x. In any
                // moving state (dragging or settling) the item that was centred is animated back
                // to 1.0x, so at most one item appears enlarged once the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    // If no item is centred, for example with an empty adapter, nothing is
                    // selected or animated.
                    if (centeredView == null) {
                        return;
                    } else {
                        selectedImagePosition = layoutManager.getPosition(centeredView);
                    }
                    // if the image is at middle, resize it
                    scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(centeredView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.2f));
                } else {
                    // if the image is not at the middle, set to normal size
                    scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(centeredView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.0f));
                }
                // The enlarge and shrink cases share this 350 ms duration and start call.
                scaleAnimator.setDuration(350);
                scaleAnimator.start();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter is attached after the snap helper and listeners are in place.
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();

        if (intentExtras != null) {
            // The widget id is read as a string, such as "Clock6ID" or "Clock6SmallID", and not as
            // the usual integer app widget id. Every branch below compares against these two
            // strings.
            widgetId = intentExtras.getString(AppWidgetManager.EXTRA_APPWIDGET_ID);
        }

        //---------------------------------------------------------

        // for right and left button
        ImageView left = findViewById(R.id.left_nav);
        // One fade-in animation repeated forever with a 1000 ms cycle. The same instance is
        // started on both arrow images further down.
        fadeAnimation = AnimationUtils.loadAnimation(visual_edit.this, android.R.anim.fade_in);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setRepeatCount(ValueAnimator.INFINITE);

        // now edit the appWidget background color, text color and color
        widgetBackgroundText = findViewById(R.id.txtWidgetBackground);
        widgetTextColorText = findViewById(R.id.txtWidgetTxtColor);
        imageColorText = findViewById(R.id.txtImageColor);

        //now set all clock default color
        sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);


        // "Clock6ID" uses the plain keys. Every other id, including the empty default, uses the
        // keys ending in "1". The text colour defaults to white, and the image icon choice is not
        // read here at all.
        if (widgetId.equals("Clock6ID")) {
            savedBackgroundColor = sharedPreferences.getInt("backgroundColor", Color.parseColor("#4DB0E0E6"));
            savedTextColor = sharedPreferences.getInt("TextColor", Color.parseColor("#FFFFFF"));
            savedImageColor = sharedPreferences.getInt("ImageColor", Color.parseColor("#FFFFFF"));
            textSizeId = sharedPreferences.getInt("textSizeID", 0);
            textDateSizeId = sharedPreferences.getInt("textDateSizeID", 2);
        } else {
            savedBackgroundColor = sharedPreferences.getInt("backgroundColor1", Color.parseColor("#4DB0E0E6"));
            savedTextColor = sharedPreferences.getInt("TextColor1", Color.parseColor("#FFFFFF"));
            savedImageColor = sharedPreferences.getInt("ImageColor1", Color.parseColor("#FFFFFF"));
            textSizeId = sharedPreferences.getInt("textSizeID1", 0);
            textDateSizeId = sharedPreferences.getInt("textDateSizeID1", 2);
        }
        // A stored colour of 0 is treated as unset and replaced by the default. For example, if
        // the background was saved as 0, it becomes the parsed default background colour. A fully
        // transparent black can therefore never be kept.
        if (savedBackgroundColor == 0) {
            savedBackgroundColor = Color.parseColor("#4DB0E0E6");
        }
        if (savedImageColor == 0) {
            savedImageColor = Color.parseColor("#FFFFFF");
        }
        if (savedTextColor == 0) {
            savedTextColor = Color.parseColor("#FFFFFF");
        }


        // the spinner for the text size of the clock
        textSizeSpinner = findViewById(R.id.spTxtSize);
        // Both spinners use the same R.array.textSize entries, so the date size and the time size
        // share one list of choices and the stored positions index the same array.
        textDateSizeSpinner = findViewById(R.id.spDateTxtSize);
        // the array adapter
        ArrayAdapter<String> textSizeArrayAdapter = new ArrayAdapter<>(visual_edit.this, R.layout.spinner_text_size, R.id.custom_text_sp, getResources().getStringArray(R.array.textSize));
        textSizeSpinner.setAdapter(textSizeArrayAdapter);
        ArrayAdapter<String> textDateSizeArrayAdapter = new ArrayAdapter<>(visual_edit.this, R.layout.spinner_text_size, R.id.custom_text_sp, getResources().getStringArray(R.array.textSize));
        textDateSizeSpinner.setAdapter(textDateSizeArrayAdapter);
        // Only a negative id skips restoring the selection. Since the stored values default to 0
        // and 2, both selections are normally restored.
        if (textSizeId > -1) {
            textSizeSpinner.setSelection(textSizeId);
        }
        if (textDateSizeId > -1) {
            textDateSizeSpinner.setSelection(textDateSizeId);
        }

        // Stores both the label of the chosen size and its position. The label is what the widgets
        // read, and the position restores this spinner next time.
        textSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intent intent;
                // With a known id, only that clock's keys are written and only its update action
                // is broadcast. Any other id writes both key sets and sends both actions: UPDATE6
                // immediately and UPDATE6Small at the shared send below.
                if (widgetId.equals("Clock6ID")) {
                    editor.putString("textSize", textSizeSpinner.getSelectedItem().toString());
                    editor.putInt("textSizeID", textSizeSpinner.getSelectedItemPosition());
                    intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                } else {
                    if (widgetId.equals("Clock6SmallID")) {
                        editor.putString("textSize1", textSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textSizeID1", textSizeSpinner.getSelectedItemPosition());
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    } else {
                        editor.putString("textSize", textSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textSizeID", textSizeSpinner.getSelectedItemPosition());
                        editor.putString("textSize1", textSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textSizeID1", textSizeSpinner.getSelectedItemPosition());
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                        sendBroadcast(intent);
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    }
                }
                // The broadcast is sent before apply(). apply() updates the in-memory preferences
                // at once and writes to disk in the background.
                sendBroadcast(intent);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same scheme as the time size spinner, using the textDateSize keys instead.
        textDateSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intent intent;
                if (widgetId.equals("Clock6ID")) {
                    editor.putString("textDateSize", textDateSizeSpinner.getSelectedItem().toString());
                    editor.putInt("textDateSizeID", textDateSizeSpinner.getSelectedItemPosition());
                    intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                } else {
                    // An id other than the two known ones updates both clocks, as in the time size
                    // listener.
                    if (widgetId.equals("Clock6SmallID")) {
                        editor.putString("textDateSize1", textDateSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textDateSizeID1", textDateSizeSpinner.getSelectedItemPosition());
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    } else {
                        editor.putString("textDateSize", textDateSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textDateSizeID", textDateSizeSpinner.getSelectedItemPosition());
                        editor.putString("textDateSize1", textDateSizeSpinner.getSelectedItem().toString());
                        editor.putInt("textDateSizeID1", textDateSizeSpinner.getSelectedItemPosition());
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                        sendBroadcast(intent);
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    }
                }
                sendBroadcast(intent);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // choose a color when user click on the color text
        pickedBackgroundColor = savedBackgroundColor;
        pickedTextColor = savedTextColor;
        pickedImageColor = savedImageColor;
        widgetBackgroundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the saved background colour, choosing the key the same way onCreate did,
                // and opens the picker with it preselected.
                sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                savedBackgroundColor = sharedPreferences.getInt(widgetId.equals("Clock6ID") ? "backgroundColor" : "backgroundColor1", Color.parseColor("#4DB0E0E6"));
                ColorPickerDialogBuilder colors = ColorPickerDialogBuilder.with(visual_edit.this);
                colors.setTitle(getString(R.string.Choose_color));
                colors.initialColor(savedBackgroundColor);
                colors.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                // Flower wheel with density 10, which sets how many colour samples the wheel
                // shows.
                colors.density(10);
                // Live selection is ignored; only the OK button records a colour.
                colors.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                colors.setPositiveButton(getString(R.string.ok_colorPick), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        // The choice is only kept in memory. The edit button writes it to
                        // preferences and tells the widget to update.
                        pickedBackgroundColor = selectedColor;
                    }
                });
                colors.setNegativeButton(getString(R.string.cancel_colorpick), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colors.build().show();
            }
        });

        //fot text color
        widgetTextColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                // Same flow as the background picker, for the clock text colour.
                savedTextColor = sharedPreferences.getInt(widgetId.equals("Clock6ID") ? "TextColor" : "TextColor1", Color.parseColor("#FFFFFF"));

                ColorPickerDialogBuilder colors = ColorPickerDialogBuilder.with(visual_edit.this);
                colors.setTitle(getString(R.string.Choose_color));
                colors.initialColor(savedTextColor);
                colors.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colors.density(10);
                colors.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                colors.setPositiveButton(getString(R.string.ok_colorPick), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        // Kept until the edit button saves it.
                        pickedTextColor = selectedColor;
                    }
                });
                colors.setNegativeButton(getString(R.string.cancel_colorpick), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colors.build().show();
            }
        });

        //fot image color
        imageColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                // Same flow again, for the colour applied to the chosen image.
                savedImageColor = sharedPreferences.getInt(widgetId.equals("Clock6ID") ? "ImageColor" : "ImageColor1", Color.parseColor("#FFFFFF"));
                ColorPickerDialogBuilder colors = ColorPickerDialogBuilder.with(visual_edit.this);
                colors.setTitle(getString(R.string.Choose_color));
                colors.initialColor(savedImageColor);
                colors.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colors.density(10);
                colors.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                colors.setPositiveButton(getString(R.string.ok_colorPick), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        // Kept until the edit button saves it.
                        pickedImageColor = selectedColor;
                    }
                });
                colors.setNegativeButton(getString(R.string.cancel_colorpick), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colors.build().show();
            }
        });


        // Start update the custom clock and update service class
        if (widgetId.equals("Clock6ID")) {
            // Starts the update service for the clock being edited, unless the check above finds
            // it already running. No service is started for any other id.
            if (!isServiceRunning(UpdateServiceClock6.class)) {
                Intent clockIntent = new Intent(visual_edit.this, UpdateServiceClock6.class);
                startService(clockIntent);
            }
        } else {
            if (widgetId.equals("Clock6SmallID")) {
                if (!isServiceRunning(UpdateServiceClock6Small.class)) {
                    Intent clockIntent = new Intent(visual_edit.this, UpdateServiceClock6Small.class);
                    startService(clockIntent);
                }
            }
        }

        ImageView right = findViewById(R.id.right_nav);
        // Both arrows share the looping fade so they pulse together.
        left.startAnimation(fadeAnimation);
        right.startAnimation(fadeAnimation);


        // Initialize the interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The interstitial is requested once here and shown after a successful save if it has
        // finished loading.
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);


        // For Banner ads
        bannerAd = findViewById(R.id.adView);
        bannerRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(bannerRequest);
        // Brought to the front so other views in the layout do not cover the banner.
        bannerAd.bringToFront();


        // get the instance of the button and edit the image
        editImageButton = findViewById(R.id.btEditImage);
        // Saves the selected image and the three picked colours for the clock being edited, tells
        // the widget to redraw, and confirms with a toast.
        editImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                SharedPreferences sharedPreferences = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Key selection follows the spinner listeners. "Clock6ID" uses the plain keys and
                // "Clock6SmallID" the "1" keys. Any other id writes the same values under both
                // sets and sends both update actions.
                if (widgetId.equals("Clock6ID")) {
                    editor.putInt("imageIcon", selectedImagePosition);
                    editor.putInt("backgroundColor", pickedBackgroundColor);
                    editor.putInt("TextColor", pickedTextColor);
                    editor.putInt("ImageColor", pickedImageColor);
                    intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                } else {
                    if (widgetId.equals("Clock6SmallID")) {
                        editor.putInt("imageIcon1", selectedImagePosition);
                        editor.putInt("backgroundColor1", pickedBackgroundColor);
                        editor.putInt("TextColor1", pickedTextColor);
                        editor.putInt("ImageColor1", pickedImageColor);
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    } else {
                        editor.putInt("imageIcon", selectedImagePosition);
                        editor.putInt("backgroundColor", pickedBackgroundColor);
                        editor.putInt("TextColor", pickedTextColor);
                        editor.putInt("ImageColor", pickedImageColor);
                        editor.putInt("imageIcon1", selectedImagePosition);
                        editor.putInt("ImageColor1", pickedImageColor);
                        editor.putInt("backgroundColor1", pickedBackgroundColor);
                        editor.putInt("TextColor1", pickedTextColor);
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6");
                        sendBroadcast(intent);
                        intent = new Intent("com.bradaria.adigaclocks.action.UPDATE6Small");
                    }
                }
                // For the two known ids this sends their single action. In the fallback branch it
                // sends the second action, UPDATE6Small.
                sendBroadcast(intent);
                editor.apply();
                Toast.makeText(visual_edit.this, R.string.Done_btn, Toast.LENGTH_SHORT).show();
                // If the interstitial has not finished loading, the save still completes and no ad
                // is shown.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // share button handle
            case R.id.share_btn:
                // Sharing is handled entirely by ShareHelper, which was created with this activity
                // as its context.
                shareHelper.share();
                return true;

            case R.id.donate_btn:
                // The menu item does nothing visible if the rewarded ad is not ready. The item is
                // still reported as handled.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * The only rewarded ad callback that acts: it shows a thank-you toast once the user earns the
     * reward.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(visual_edit.this, R.string.app_share_thankMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Requests the rewarded ad. It is called once from onCreate, and none of the callbacks above
     * requests another ad.
     */
    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }
}
