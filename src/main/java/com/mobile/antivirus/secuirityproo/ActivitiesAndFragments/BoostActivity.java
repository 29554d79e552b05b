/*
 * Runs a RAM boost screen. On open it counts a RAM usage figure up on screen and plays idle wave
 * and line animations, and a button tap starts both the clean and a long animated sequence. The
 * tap calls boostAppAnim, which shows the first eight app icons and hands off to animateImages,
 * while Execute gathers running processes in the background and executeNext starts the clean,
 * whose onBegin stores the RAM in use. animateImages runs a worker thread that, once per batch of
 * eight installed apps, posts icon swaps, displayData's fly-to-center moves and LightAnimation to
 * the main thread, then posts a finish step. That step reads RAM again, and chained animation
 * listeners lead through afterBoostCompleteAnim to cardSlideInAnim, with iconIndex, batchCount,
 * totalRam and usedRam shared between these steps.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gelitenight.waveview.library.WaveView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mobile.antivirus.secuirityproo.AppTaskActivity;
import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.ProcessManager.SysRamCleanTask;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.callback.ICleanCallback;
import com.mobile.antivirus.secuirityproo.utils.Adds;
import com.mobile.antivirus.secuirityproo.utils.CardViewPreferences;
import com.mobile.antivirus.secuirityproo.utils.Utils;
import com.mobile.antivirus.secuirityproo.waterwave_progress.WaveHelper;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field is looked up once in onCreate, so all methods below assume onCreate has
 * finished. The worker threads here touch views only through runOnUiThread or a Handler created on
 * the main thread.
 */
public class BoostActivity extends AppCompatActivity {




    /**
     * imgLeft and imgRight are two of the eight icon slots filled from installedApps. The rest are
     * images that the animation methods show, hide or animate.
     */
    ImageView imgRight,imgLeft,ramOptimizeDoneImage,flashImage,fanRotateImage,purpleLineImage,blueLineImage,redLineImage,lightImage,lightImage2,lightImage3,
        scanImage,leftStar1Image,leftStar2Image,rightStarImage,completeMarkImage;

    Button enableScreenLockButton,enableSmartChargeButton,manageAppButton,boostButton;

    CardView smartChargeCard,screenLockCard,manageAppCard,boostCard;

    Toolbar boostToolbar,completedToolbar;
    WaveView waveView;
    /**
     * Overwritten in onCreate before its only use in waveView.setBorder, so this starting color is
     * not shown.
     */
    private int mBorderColor = Color.parseColor("#b8f1ed");
    private int mBorderWidth = 2;


    /**
     * thread repeats the line zoom-in after the boost tap, and animThread drives the icon batches.
     * Both are kept in fields so onDestroy can interrupt them, which makes their sleep loops
     * return.
     */
    private Thread thread,animThread;
    WaveHelper waveHelper; // for control wave
    RippleBackground rippleBackground;
    TextView totalKilledText;
    TextView statusText,ramPercentageText,ramPercentSignText,optimizeStatusText;
    RelativeLayout ramDivLayout,optimizeDoneLayout,fanContainerLayout,cardViewLayout,overlayLayout;
    LinearLayout bottomTopLayout;
    /**
     * Filled once in onCreate by Utils.initListInstalledApps. Its size fixes batchCount, and its
     * entries supply the icons, read by position through iconIndex.
     */
    ArrayList<ListInstalledAppModel> installedApps;
    /**
     * Both are created in onCreate on the main thread, so runnables posted to them run there.
     * memoryHandler carries the RAM counter updates from the worker in cleanMemory.
     */
    Handler uiHandler,memoryHandler;
    /**
     * Number of whole groups of eight in installedApps, set by integer division in boostAppAnim.
     * For 20 apps it is 2, and 7 or fewer apps give 0, which skips the batch loop.
     */
    int batchCount;
    /**
     * Together with imgLeft and imgRight, these are the eight icon slots. Each batch fills them in
     * a fixed order from installedApps, starting at iconIndex.
     */
    ImageView topCenterImage,imgTopLeft,imgTopRight,imgBottomLeft,imgBottom,imgBottomRight;
    private AdView mAdView;
    /**
     * Next position in installedApps to show. animateImages advances it by one for each slot it
     * fills, and the finish step resets it to 0.
     */
    public int iconIndex;
    /**
     * Stays 0 until the clean's onBegin callback assigns it.
     */
    long totalRam = 0;
    long usedRam;
    /**
     * Loaded in afterBoostCompleteAnim and kept as fields because the zoom-in listener starts
     * completeAnimation and bottomTopAnimation later.
     */
    Animation completeAnimation,bottomTopAnimation,zoomInAnimation;


    /**
     * Plays one pass of the scan effect per batch. It hides the RAM percentage, starts the scan
     * and fan rotations, then steps a light through three images. Fresh Animation objects are
     * loaded on every call, so each pass gets its own listeners. The listeners are attached after
     * startAnimation. This still works because both calls run in one main-thread step, before the
     * next frame advances the animation.
     */
    private void LightAnimation(){

        // Once the first batch starts, any further counter updates from cleanMemory go to these
        // hidden views.
        ramPercentSignText.setVisibility(View.GONE);
        ramPercentageText.setVisibility(View.GONE);
        final Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.light_anim);
        final Animation scanAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scan_anim);
        final Animation animSec = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.light_anim_sec);
        final Animation animThird = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.light_anim_third);

        final Animation scanAnim1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scan_anti_clock);
        scanImage.setVisibility(View.VISIBLE);
        scanImage.startAnimation(scanAnim1);
        fanRotateImage.setVisibility(View.VISIBLE);
        fanRotateImage.startAnimation(scanAnim);
        lightImage.setVisibility(View.VISIBLE);
        lightImage.startAnimation(anim);
        // The three listeners form a chain: lightImage, then lightImage2, then lightImage3. Each
        // image is hidden when its own animation ends, and the next one is started.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lightImage.clearAnimation();
                lightImage.setVisibility(View.GONE);
                lightImage2.setVisibility(View.VISIBLE);
                lightImage2.startAnimation(animSec);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animSec.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                lightImage3.setVisibility(View.VISIBLE);
                lightImage2.clearAnimation();
                lightImage2.setVisibility(View.GONE);
                lightImage3.startAnimation(animThird);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animThird.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Last step of the chain. Nothing further is started here, so the next light pass
            // begins only when animateImages calls LightAnimation again.
            @Override
            public void onAnimationEnd(Animation animation) {
                lightImage3.clearAnimation();
                lightImage3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



    }


    /**
     * Starts the RAM clean through SysRamCleanTask. Execute calls this only after the running
     * process list has been gathered, in either branch.
     */
    private void executeNext(){



                // Of the callbacks, only onBegin stores a value that the rest of the screen reads
                // later.
                new SysRamCleanTask(new ICleanCallback() {
                    @Override
                    public void onBegin() {
                        // totalRam is set here to the RAM in use before cleaning starts, not to
                        // the device capacity. animateImages takes the same reading after
                        // cleaning into usedRam, so totalRam - usedRam is the amount freed. For
                        // example, 2.0 GB in use before and 1.5 GB after shows 500 MB.
                        totalRam =  Utils.RAM_Capacity(BoostActivity.this) - Utils.free_RAM(BoostActivity.this);
                    }

                    @Override
                    public void onProgress() {

                    }

                    @Override
                    public void onFinish() {
                        Runnable optimizeRunnable = new Runnable() {
                            @Override
                            public void run() {

                            }
                        };
                        uiHandler.postDelayed(optimizeRunnable,15000);
                    }
                },getApplicationContext()).execute();


    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no active network, and the null check turns
     * that into false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Utils.isBeforeLollipop() picks how running processes are collected. The first branch collects
     * them and cleans right away. The other branch loads them on a background thread and cleans
     * only after they are stored.
     */
    public void Execute(){

        if(Utils.isBeforeLollipop()){

            Utils.kitkat_runningprocess(getApplicationContext());
            executeNext();


        }
        else {
            // doInBackground runs off the main thread. onPostExecute runs on the main thread, so
            // Utils.runningProcesses is assigned there before executeNext starts the clean.
            AsyncTask<Void, Void, List<ProcessManager.Process>> loadTask = new AsyncTask<Void, Void, List<ProcessManager.Process>>() {
                @Override
                protected List<ProcessManager.Process> doInBackground(Void... voids) {
                    return ProcessManager.getRunningApps();

                }
                @Override
                protected void onPostExecute(List<ProcessManager.Process> processes){
                    // The size of Utils.runningProcesses is what later appears as "Apps Killed" in
                    // the toast and in totalKilledText.
                    Utils.runningProcesses = processes;
                    executeNext();
                }
            };
            // Returns at once. The list reaches Utils.runningProcesses later, so the click handler
            // carries on while processes are still being loaded.
            loadTask.execute(new Void[0]);

        }
    }

    /**
     * Final reveal after the batch loop. It hides the RAM display and zooms in the check mark.
     * When the zoom ends, it plays completeAnimation on the mark and slides bottomTopLayout up,
     * and completeAnimation's end shows the cards and totals. All three animations are stored in
     * fields before any listener is set, because the first listener starts the other two.
     */
    public void afterBoostCompleteAnim(){
        ramDivLayout.setVisibility(View.GONE);
        completeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottomtop_comlete);
        bottomTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottomtop);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_activity);
        completeMarkImage.setVisibility(View.VISIBLE);
        completeMarkImage.startAnimation(zoomInAnimation);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Starts on the same view whose zoom just ended, replacing that animation. Its end
                // listener below drives the rest of the reveal.
                completeMarkImage.startAnimation(completeAnimation);
                bottomTopLayout.setVisibility(View.VISIBLE);
                bottomTopLayout.startAnimation(bottomTopAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Set now, before the zoom ends, so it is already attached when completeAnimation starts
        // on the mark.
        completeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is made visible before cardSlideInAnim so the slide-ins are drawn.
                // Cards hidden earlier by their own buttons stay GONE inside it.
                cardViewLayout.setVisibility(View.VISIBLE);
                // This shows the same figures as the toast in animateImages: RAM freed is totalRam
                // - usedRam, and apps killed is the size of Utils.runningProcesses.
                totalKilledText.setText("RAM FREE"+Utils.formatShortFileSize(BoostActivity.this,(totalRam - usedRam))+"\nApps Killed:"+Utils.runningProcesses.size());
                cardSlideInAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Reveals the eight icons with staggered fades, then runs the batch loop on animThread. Each
     * offset is the slot's place in order times 300 ms: bottom 300, bottom-left 600, left 900,
     * right 1200, top center 1500, top-left 1800, bottom-right 2100 and top-right 2400. Each loop
     * pass posts one main-thread step that runs displayData, fills the slots from iconIndex and
     * calls LightAnimation. After the loop, a last step shows the done layout, measures usedRam
     * and shows the toast.
     */
    public void animateImages(){




            final Animation bottomFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            bottomFadeIn.setStartOffset(1 * 300);
            imgBottom.startAnimation(bottomFadeIn);


            final Animation bottomLeftFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            bottomLeftFadeIn.setStartOffset(2 * 300);
            imgBottomLeft.startAnimation(bottomLeftFadeIn);


            final Animation leftFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            leftFadeIn.setStartOffset(3 * 300);
            imgLeft.startAnimation(leftFadeIn);


            final Animation rightFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            rightFadeIn.setStartOffset(4 * 300);
            imgRight.startAnimation(rightFadeIn);


            final Animation topCenterFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            topCenterFadeIn.setStartOffset(5 * 300);
            topCenterImage.startAnimation(topCenterFadeIn);


            final Animation topLeftFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            topLeftFadeIn.setStartOffset(6 * 300);
            imgTopLeft.startAnimation(topLeftFadeIn);


            final Animation bottomRightFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            bottomRightFadeIn.setStartOffset(7 * 300);
            imgBottomRight.startAnimation(bottomRightFadeIn);


        final Animation topRightFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
        topRightFadeIn.setStartOffset(8 * 300);
        imgTopRight.startAnimation(topRightFadeIn);

        // Loaded before the thread starts because the finish step, posted much later, captures
        // them as final locals.
        final Animation optimizeDoneAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
        final Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);

        // A plain Thread keeps the 1550 ms sleeps off the main thread. All view work is posted
        // back with runOnUiThread.
        animThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // With fewer than eight apps, batchCount is 0 and the loop is skipped. The finish
                // step is then posted at once, and the icons set by boostAppAnim stay on screen.
                if(batchCount!= 0){

                    // The inclusive bound gives batchCount + 1 passes. With 20 apps, batchCount is
                    // 2, so there are three passes, 1550 ms apart.
                    for (int i = 0; i <= batchCount;i++){

                        try {
                            // Thread.sleep is static, so this sleeps the current thread, which is
                            // animThread itself, whatever reference it is called through.
                            animThread.sleep(1550);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayData();
                                    try {
                                        fanContainerLayout.setVisibility(View.VISIBLE);
                                        // Each pass reads eight entries from iconIndex onward.
                                        // With 20 apps the passes read 0–7, 8–15 and then 16–19.
                                        // At index 20, get throws, the catch ends that pass, and
                                        // the last four slots keep their previous icons. iconIndex
                                        // is not advanced for the slot that threw, so it stays at
                                        // the list size.
                                        topCenterImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgTopLeft.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgTopRight.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgLeft.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgRight.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgBottom.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgBottomLeft.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                        imgBottomRight.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;
                                    }
                                    catch (IndexOutOfBoundsException e){e.getMessage();}
                                    // Called even after a caught index error, since the catch only
                                    // ends the icon assignments.
                                    LightAnimation();


                                }
                            });
                        }
                        catch (InterruptedException e){
                            // An interrupt from onDestroy ends the thread here, and the finish
                            // step below is not posted.
                            return;
                        }
                    }
                }
                // Posted after every pass has been queued. runOnUiThread from a worker queues
                // runnables in order, so this runs after the last pass's step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgStarAnim();
                        fanContainerLayout.setVisibility(View.GONE);
                        optimizeDoneLayout.setVisibility(View.VISIBLE);
                        optimizeDoneLayout.startAnimation(optimizeDoneAnimation);
                        // Taken only once the loop ends. With 20 apps, that comes after three
                        // sleeps of 1550 ms, 4650 ms in all, following the tap's fade-in.
                        usedRam = Utils.RAM_Capacity(getApplicationContext()) - Utils.free_RAM(getApplicationContext());
                        // Utils.runningProcesses must be non-null by now because size() is called
                        // on it. On the AsyncTask branch it is assigned in Execute's
                        // onPostExecute.
                        Toast.makeText(getApplicationContext(),"RAM FREE"+ Utils.formatShortFileSize(BoostActivity.this,(totalRam - usedRam))+"\nApps Killed:"+Utils.runningProcesses.size(),Toast.LENGTH_LONG).show();
                        statusText.setText("Your phone has been boosted");
                        // Attached after the startAnimation call above, but in the same
                        // main-thread step, before any frame of the fade runs.
                        optimizeDoneAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                optimizeStatusText.setVisibility(View.VISIBLE);
                                optimizeStatusText.startAnimation(shakeAnimation);
                                // Reset once the sequence ends; no batch pass reads it after this
                                // point.
                                iconIndex = 0;
                                overlayLayout.setVisibility(View.VISIBLE);
                                // The boost toolbar is hidden and completedToolbar, titled here,
                                // takes its place. Both finish the activity from their navigation
                                // button.
                                boostToolbar.setVisibility(View.GONE);
                                completedToolbar.setTitle("Boost");
                                afterBoostCompleteAnim();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                });
            }
        });
        animThread.start();

    }

    /**
     * Start of the animation path on the boost tap. It computes batchCount and fades in the RAM
     * area. When the fade starts, it loads the first eight icons and hides the slots; when the
     * fade ends, it shows them and calls animateImages.
     */
    public void boostAppAnim(){

        ramDivLayout.setVisibility(View.VISIBLE);
        // Integer division drops the remainder, so 20 apps give 2 and 7 apps give 0. installedApps
        // is filled in onCreate before the button's listener is set.
        batchCount = installedApps.size()/8;

        final Animation boostAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
        ramDivLayout.startAnimation(boostAnimation);
        boostAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Indexes 0 to 7 are read directly. With fewer entries, the catch ends the
                // assignments and the remaining slots keep the images they had.
                try {
                topCenterImage.setImageDrawable(installedApps.get(0).getIcon());
                imgTopLeft.setImageDrawable(installedApps.get(1).getIcon());
                imgTopRight.setImageDrawable(installedApps.get(2).getIcon());
                imgLeft.setImageDrawable(installedApps.get(3).getIcon());
                imgRight.setImageDrawable(installedApps.get(4).getIcon());
                imgBottom.setImageDrawable(installedApps.get(5).getIcon());
                imgBottomLeft.setImageDrawable(installedApps.get(6).getIcon());
                imgBottomRight.setImageDrawable(installedApps.get(7).getIcon());
                }
                catch (IndexOutOfBoundsException e){e.getMessage();}

            // INVISIBLE rather than GONE, so the slots keep their space in the layout while the
            // RAM area fades in.
            topCenterImage.setVisibility(View.INVISIBLE);
            imgTopLeft.setVisibility(View.INVISIBLE);
            imgTopRight.setVisibility(View.INVISIBLE);
            imgLeft.setVisibility(View.INVISIBLE);
            imgRight.setVisibility(View.INVISIBLE);
            imgBottomRight.setVisibility(View.INVISIBLE);
            imgBottom.setVisibility(View.INVISIBLE);
            imgBottomLeft.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The slots must be visible here for the staggered fade-ins in animateImages to be
                // drawn.
                fanContainerLayout.setVisibility(View.VISIBLE);
                topCenterImage.setVisibility(View.VISIBLE);
                imgTopLeft.setVisibility(View.VISIBLE);
                imgTopRight.setVisibility(View.VISIBLE);
                imgLeft.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                imgBottomRight.setVisibility(View.VISIBLE);
                imgBottom.setVisibility(View.VISIBLE);
                imgBottomLeft.setVisibility(View.VISIBLE);
                animateImages();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
    /**
     * Counts the shown percentage from 0 up to Utils.ramUsagePercentage on a worker thread, one
     * step every 50 ms. For example, 60 percent gives 61 updates over about three seconds. Each
     * value is posted through memoryHandler, so setText runs on the main thread. The thread is not
     * kept in a field, so onDestroy does not interrupt it.
     */
    public void cleanMemory(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read once on the worker before counting starts, so later RAM changes do not move
                // the target.
                final long ramPercentage = Utils.ramUsagePercentage(getApplicationContext());
                for(long i=0;i <= ramPercentage;i++){

                    // A copy is needed because the posted runnable captures it, and the loop
                    // variable changes on every step.
                    final long finalI = i;
                    memoryHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            ramPercentageText.setText("" + finalI);
                        }
                    });
                    try {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Starts one fly-to-center animation per icon slot, each posted with its own delay: top center
     * 50 ms, top-right 100, top-left 200, right 300, bottom 350, bottom-right 450, left 500 and
     * bottom-left 600. It is called on the main thread, so the handlers post there, and the inner
     * runOnUiThread runs its body at once. New animations are loaded on every call.
     */
    public void displayData(){

        final Animation topRightAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_right_to_center);
        final Animation topAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_to_center);
        final Animation topLeftAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_left_to_center);
        final Animation leftAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_center);
        final Animation rightAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_to_center);
        final Animation bottomLeftAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_left_to_center);
        final Animation bottomAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_to_center);
        final Animation bottomRightAnimationCenter = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_right_to_center);


        Runnable topRightRunnable = new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgTopRight.startAnimation(topRightAnimationCenter);
                    }
                });
                }
        };
        // new Handler() binds to the calling thread's looper, so this method has to run on a
        // thread that has one, such as the main thread.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(topRightRunnable,100);

        Runnable topCenterImageRunnable = new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topCenterImage.startAnimation(topAnimationCenter);
                    }
                });
                }
        };
        Handler topCenterHandler = new Handler();
        topCenterHandler.postDelayed(topCenterImageRunnable,50);

        Runnable topLeftRunnable = new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgTopLeft.startAnimation(topLeftAnimationCenter);
                    }
                });
                }
        };
        Handler topLeftHandler = new Handler();
        topLeftHandler.postDelayed(topLeftRunnable,200);

        Runnable leftRunnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgLeft.startAnimation(leftAnimationCenter);
                    }
                });
                }
        };
        Handler leftHandler = new Handler();
        leftHandler.postDelayed(leftRunnable,500);

        Runnable rightRunnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgRight.startAnimation(rightAnimationCenter);
                    }
                });
                }
        };
        Handler rightHandler = new Handler();
        rightHandler.postDelayed(rightRunnable,300);

        Runnable bottomLeftRunnable = new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      imgBottomLeft.startAnimation(bottomLeftAnimationCenter);
                                  }
                              });
                }
        };
        Handler bottomLeftHandler = new Handler();
        bottomLeftHandler.postDelayed(bottomLeftRunnable,600);

        Runnable bottomRunnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgBottom.startAnimation(bottomAnimationCenter);
                    }
                });

                }
        };
        Handler bottomHandler = new Handler();
        bottomHandler.postDelayed(bottomRunnable,350);

        Runnable bottomRightRunnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgBottomRight.startAnimation(bottomRightAnimationCenter);
                    }
                });
                }
        };
        Handler bottomRightHandler = new Handler();
        bottomRightHandler.postDelayed(bottomRightRunnable,450);

    }

    /**
     * Sets up the whole screen before any tap: window flags, view lookups, card buttons, the
     * banner ad, the RAM counter, toolbars, idle animations, the wave and the installed app list.
     * The boost button handler then starts the sequence.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_boost);
        rippleBackground=(RippleBackground)findViewById(R.id.content);
        rippleBackground.startRippleAnimation();


        ramDivLayout  = (RelativeLayout)findViewById(R.id.boost_ram_div);
        topCenterImage = (ImageView)findViewById(R.id.img_top_center);
        imgTopLeft = (ImageView)findViewById(R.id.img_top_left);
        imgTopRight = (ImageView)findViewById(R.id.img_top_right);
        imgRight = (ImageView)findViewById(R.id.img_right);
        imgLeft = (ImageView)findViewById(R.id.img_left);
        imgBottom = (ImageView)findViewById(R.id.img_bottom);
        imgBottomLeft = (ImageView)findViewById(R.id.img_bottom_left);
        imgBottomRight = (ImageView)findViewById(R.id.img_bottom_right);
        ramOptimizeDoneImage = (ImageView)findViewById(R.id.ram_optimize_done);
        optimizeDoneLayout = (RelativeLayout)findViewById(R.id.optmize_done_div);
        optimizeStatusText = (TextView)findViewById(R.id.optimize_status);
        fanContainerLayout = (RelativeLayout)findViewById(R.id.fan_container);
        purpleLineImage = (ImageView)findViewById(R.id.purple_line);
        redLineImage = (ImageView)findViewById(R.id.red_line);
        blueLineImage = (ImageView)findViewById(R.id.blue_line);
        fanRotateImage = (ImageView)findViewById(R.id.fan_rotate);
        lightImage = (ImageView)findViewById(R.id.light);
        lightImage2 = (ImageView)findViewById(R.id.light2);
        lightImage3 = (ImageView)findViewById(R.id.light3);
        scanImage = (ImageView)findViewById(R.id.scan);
        statusText = (TextView)findViewById(R.id.status_txt);
        bottomTopLayout = (LinearLayout) findViewById(R.id.bottomTopLay);
        cardViewLayout = (RelativeLayout)findViewById(R.id.cardView_lay);
        leftStar1Image = (ImageView)findViewById(R.id.left_star1);
        leftStar2Image = (ImageView)findViewById(R.id.left_star2);
        rightStarImage = (ImageView)findViewById(R.id.right_star);
        completeMarkImage = (ImageView)findViewById(R.id.complete_mark);
        overlayLayout = (RelativeLayout)findViewById(R.id.overlaymain_div);


        smartChargeCard = (CardView)findViewById(R.id.smart_charge_card);
        screenLockCard = (CardView)findViewById(R.id.screen_lock_card);
        manageAppCard = (CardView)findViewById(R.id.manage_app_card);
        boostCard = (CardView)findViewById(R.id.boost_card);
        boostCard.setVisibility(View.GONE);

        enableSmartChargeButton = (Button)findViewById(R.id.enable_smart_charg_btn);
        enableScreenLockButton = (Button)findViewById(R.id.enable_screen_lock_btn);
        manageAppButton = (Button)findViewById(R.id.manage_app_btn);



        CardViewPreferences.getCardPreference(getApplicationContext(),screenLockCard,smartChargeCard);


        manageAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), AppTaskActivity.class);
                startActivity(intent);
            }
        });
        enableSmartChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card button applies its setting through SettingsActivity and then hides its
                // own card.
                SettingsActivity.smartCharge();
                smartChargeCard.setVisibility(View.GONE);
            }
        });

        enableScreenLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingsActivity.screenLock(getApplicationContext());
                screenLockCard.setVisibility(View.GONE);
            }
        });

        mAdView = (AdView)findViewById(R.id.BannerAdd);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, getString(R.string.appId));
        Adds.BannerAdd(mAdView);

        ramPercentageText = (TextView)findViewById(R.id.bateryPercentage);
        ramPercentSignText = (TextView)findViewById(R.id.bateryPercentageSign);
        // Created before cleanMemory, whose worker starts posting to it right away.
        memoryHandler = new Handler();
        cleanMemory();




        boostToolbar = (Toolbar)findViewById(R.id.toolbar_boost_);
        boostToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoostActivity.this.finish();
            }
        });

        completedToolbar = (Toolbar)findViewById(R.id.boost_toolbar);
        completedToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoostActivity.this.finish();
            }
        });


        totalKilledText = (TextView)findViewById(R.id.total_killed_process);
        boostButton = (Button)findViewById(R.id.boost_btn);
        final Animation flashAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flash_anim);

        flashImage = (ImageView)findViewById(R.id.flashImg);

        // The line animations started below are cleared by the boost tap before the zoom-in thread
        // takes over these views.
        flashImage.startAnimation(flashAnimation);
        final Animation purpleLineAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.purple_line_anim);
        final Animation blueLineAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blue_line_anim);
        final Animation rotateLineAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_lines);

        purpleLineImage.startAnimation(rotateLineAnimation);
        redLineImage.startAnimation(purpleLineAnimation);
        blueLineImage.startAnimation(blueLineAnimation);

        waveView = (WaveView)findViewById(R.id.wave);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setWaveColor(
                Color.parseColor("#3CABEF"),
                Color.parseColor("#8D1D9A"));
        mBorderColor = Color.parseColor("#4D9CD6");
        waveView.setBorder(mBorderWidth, mBorderColor);
        waveView.setWaveShiftRatio(100f);
        waveHelper = new WaveHelper(waveView);
        waveHelper.start();

        installedApps = new ArrayList<>(); // store all the installed apps
        // Filled before the boost listener is set, so boostAppAnim and animateImages see the full
        // list.
        Utils.initListInstalledApps(getApplicationContext(),installedApps);

        // Used by executeNext's onFinish to post a delayed runnable.
        uiHandler = new Handler();

        boostButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // boostAppAnim runs before Execute, but each only starts asynchronous work, so the
                // clean and the icon animation overlap.
                statusText.setText("Your phone is boosting...");
                boostAppAnim();
                Execute();

                waveView.setVisibility(View.GONE);
                rippleBackground.stopRippleAnimation();
                // An INVISIBLE view takes no touches, so this handler does not run a second time.
                boostButton.setVisibility(View.INVISIBLE);
                purpleLineImage.clearAnimation();
                blueLineImage.clearAnimation();
                redLineImage.clearAnimation();

                // Kept in the thread field so onDestroy can interrupt it. Each pass sleeps 1400 ms
                // before posting the zoom-in.
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // This runs 1001 passes of 1400 ms, about 23 minutes in total, restarting
                        // the line zoom-in on every pass, until onDestroy interrupts it.
                        for (int i = 0; i <= 1000;i++){

                            try {
                                thread.sleep(1400);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgZoominAnim();
                                    }
                                });
                            }
                            catch (InterruptedException e){
                                return;
                            }
                        }
                    }
                });

                thread.start();

            }
        });
    }
    /**
     * Fades in the three stars with start offsets of 500, 1000 and 1500 ms. i counts from 1 and
     * gives both the offset and, through image[i - 1], the view id.
     */
    private void imgStarAnim(){
        int[] image = {R.id.left_star1,R.id.left_star2,R.id.right_star};
        int i = 1;
        for (int img : image){

            final Animation starAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein_sec);
            starAnim.setStartOffset(i * 500);
            final ImageView imageView = (ImageView)findViewById(image[i - 1]);
            imageView.startAnimation(starAnim);
            i = i + 1;
        }
    }
    /**
     * Slides in the smart charge, manage app and screen lock cards at 500, 1000 and 1500 ms. Each
     * card is looked up by id at call time, using the same counter pattern as imgStarAnim.
     */
    private void cardSlideInAnim(){
        int[] cards = {R.id.smart_charge_card,R.id.manage_app_card,R.id.screen_lock_card};
         int i = 1;
        for (int card : cards){

            final Animation cardAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_right_card);
            cardAnim.setStartOffset(i * 500);
            final CardView cardView = (CardView)findViewById(cards[i - 1]);
            cardView.startAnimation(cardAnim);
            i = i + 1;
        }
    }

    /**
     * Zooms the blue, red and purple lines in at 250, 500 and 750 ms. Called on each pass of the
     * 1400 ms thread, so every call replaces any animation still running on these views.
     */
    private void imgZoominAnim(){
        int[] image = {R.id.blue_line,R.id.red_line,R.id.purple_line};
        int i = 1;
        for (int img : image){

            final Animation lineanim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_lines);
            lineanim.setStartOffset(i * 250);
            final ImageView imageView = (ImageView)findViewById(image[i - 1]);
            imageView.startAnimation(lineanim);
            i = i + 1;
        }

    }
    /**
     * Interrupting both threads makes their sleep calls throw, and each loop then returns. The
     * cleanMemory thread and runnables already posted to handlers are not stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thread != null) thread.interrupt();
        if (animThread != null) animThread.interrupt();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
