/*
 * Carries requests from the game to Android. bindCallBack installs a callback on the game whose
 * methods either post a numbered message to handle or start a thread that shows a dialog. handle
 * reads message 1 as a back press that exits the app. It reads any code of 2 or more as an index
 * into package_names and opens that app's store page. All three dialogs are fixed at 900 by 1200
 * pixels on a transparent window, and each lives on its own looper thread that quitLooper stops
 * when the dialog is dismissed.
 */
package com.zenverex.xiadan.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenverex.xiadan.android.common.AbstractBaseGame;
import com.zenverex.xiadan.android.common.GdxToAndroidHanderCallback;

public class GdxToAndroidHandle{
    AndroidLauncher context;

    public GdxToAndroidHandle(AndroidLauncher context) {
        this.context = context;
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread. The launcher builds
     * this object in onCreate, so messages are handled on the main thread.
     */
    Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                System.out.println("M  builddialog");
                // Ends the libGDX application; the launcher's onDestroy then kills the process.
                context.exit();
            }else if(msg.what>=2){
                System.out.println("display more");
                // If no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, and the tap then opens nothing.
                Intent localIntent = new Intent("android.intent.action.VIEW");
                // The code is shifted back by 2: index 3 arrives as what 5 and reads
                // package_names[3]. Codes past the nine entries would throw on the main thread.
                localIntent.setData(Uri.parse("market://details?id="
                        + package_names[msg.what - 2]));
                try {
                    context.startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    System.out.println("no market app");
                }
            }
        };
    };
    /**
     * sendMoreGameHander indexes into this array by position, so reordering changes which app each
     * index opens.
     */
    String[] package_names = {

            "com.moon.baby.study.chinese.character",
            "com.moon.baby.study.fruits",
            "com.moon.baby.kown.english",
            "com.student.oclass",
            "com.moon.baby.kown.pinyin",
            "com.moon.matc",
            "com.moon.babykowns.englishalphabet",
            "com.example.babykownchinesecharacter",
            "com.moon.logical", };
    public void bindCallBack(AbstractBaseGame game){
        game.backCallback=new GdxToAndroidHanderCallback() {
            @Override
            public void sendMoreGameHander(int index) {
                // Adds 2 so game indexes never collide with code 1; an index of -1 would become 1
                // and exit the app.
                handle.sendEmptyMessage(index+2);
            }

            @Override
            public void sendBackPressHander() {
                // Routed through handle so the exit runs on the main thread whatever thread the
                // game calls from.
                handle.sendEmptyMessage(1);
            }

            @Override
            public void useragreement() {
                // Each dialog runs on its own new thread. Looper.prepare is required before
                // building a dialog off the main thread, and loop() then dispatches that dialog's
                // events until quitLooper ends it when the dialog is dismissed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        showUseragreementDialog();
                        Looper.loop();
                    }
                }).start();
            }

            @Override
            public void privacy() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        showPrivacyDialog();
                        Looper.loop();
                    }
                }).start();
            }
            @Override
            public void feedback() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        showfeedback();
                        Looper.loop();
                    }
                }).start();
            }
        };
    }

    /** Ends the loop of the dialog's thread, which is the thread that runs this listener. */
    private final DialogInterface.OnDismissListener quitLooper = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // quitSafely still delivers messages already due, then loop() returns in run() and the
            // dialog's thread ends.
            Looper.myLooper().quitSafely();
        }
    };

    private void showUseragreementDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout root's own layout parameters are ignored until the dialog
        // adopts the view.
        View layout = inflater.inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView content = layout.findViewById(R.id.tv_content);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText(context.getString(R.string.title_useragreement));
        content.setText(context.getString(R.string.useragreement_content));
        final Dialog dialog = new AlertDialog.Builder(context,R.style.AlertDialog)
                .setView(layout).setOnDismissListener(quitLooper).show();
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow()
                .getAttributes();
        // Width and height are raw pixels, not scaled to the display size or density.
        localLayoutParams.width = 900;
        localLayoutParams.height = 1200;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Touches outside do not close it. OK or the back key cancel it, and cancelling dismisses,
        // which fires quitLooper.
        dialog.setCanceledOnTouchOutside(false);
        Button Bclose = layout.findViewById(R.id.tv_cancle);
        // Only OK remains: the cancel button and the bottom bar are hidden, here and in the
        // privacy dialog.
        Bclose.setVisibility(View.GONE);
        Button Bok = layout.findViewById(R.id.tv_ok);
        Bok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        LinearLayout bottombar = layout.findViewById(R.id.bottom_tx);
        bottombar.setVisibility(View.GONE);
    }

    /**
     * Same steps as showUseragreementDialog, with the privacy title and text.
     */
    private void showPrivacyDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView content = layout.findViewById(R.id.tv_content);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText(context.getString(R.string.title_privacy));
        content.setText(context.getString(R.string.privacy_content));
        final Dialog dialog = new AlertDialog.Builder(context,R.style.AlertDialog)
                .setView(layout).setOnDismissListener(quitLooper).show();
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow()
                .getAttributes();
        localLayoutParams.width = 900;
        localLayoutParams.height = 1200;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        Button Bclose = layout.findViewById(R.id.tv_cancle);
        Bclose.setVisibility(View.GONE);
        Button Bok = layout.findViewById(R.id.tv_ok);
        Bok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        LinearLayout tabBar = layout.findViewById(R.id.bottom_tx);
        tabBar.setVisibility(View.GONE);
    }

    private void showfeedback() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.feedbackdialog, null);
        // Outside touches follow the dialog theme's default here. However the dialog closes,
        // quitLooper still ends its thread.
        final Dialog dialog = new AlertDialog.Builder(context,R.style.AlertDialog)
                .setView(layout).setOnDismissListener(quitLooper).show();
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow()
                .getAttributes();
        localLayoutParams.width = 900;
        localLayoutParams.height = 1200;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        Button Bfeedback = layout.findViewById(R.id.but_feedback);
        Bfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                // Toast.makeText needs a looper on the calling thread, which run() prepared before
                // this dialog was built.
                Toast.makeText(context, context.getString(R.string.feedback_str), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
