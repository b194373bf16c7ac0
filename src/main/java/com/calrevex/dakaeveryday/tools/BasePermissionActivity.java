/*
 * Base Activity that makes sure the storage read and write permissions are held before running a
 * callback supplied by a subclass. A subclass sets nowUseing through setNowUseing, then calls
 * checkPermissions. Below Android 6.0, or when every permission is already granted, the callback
 * runs at once; otherwise a runtime request with request code 0 is made, sometimes after a
 * rationale dialog. onRequestPermissionsResult runs the callback only when every returned result
 * is granted or when no results come back.
 */
package com.calrevex.dakaeveryday.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class BasePermissionActivity extends Activity {
    //app必须的权限
    protected String reqPermission[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Callback run once permissions are available; it must be set before checkPermissions or a
     * permission result can reach doThings, or a NullPointerException follows.
     */
    protected UseingInter nowUseing;

    public interface UseingInter{
        void doThings();
    }

    public void checkPermissions(){
        // Before API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0的系统判断申请权限和申请权限的解释
            for (String permission : reqPermission) {
                // The first missing permission ends the check: the whole set is then requested
                // together and the method returns, so doThings below runs only when nothing is
                // missing.
                if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {//没有权限的情况
                    for (String permissionA : reqPermission) {
                        // If any permission in the set needs a rationale, the explanatory dialog
                        // is shown instead of the system prompt.
                        if(shouldShowRequestPermissionRationale(permissionA)){
                            showDialogToRequest("授权申请","为了App的正常运行，需要您的授权",Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    requestAllPermission();
                    return;
                }
            }
            nowUseing.doThings();
        }else {
            nowUseing.doThings();
        }
    }

    protected void requestAllPermission() {
        // Request code 0 is the value onRequestPermissionsResult checks for; changing one means
        // changing both.
        ActivityCompat.requestPermissions(this,reqPermission,0);
    }

    private void showDialogToRequest(String tittleHit, String strMessage, String permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Choosing the negative button only dismisses the dialog, so the callback does not run
        // until checkPermissions is called again.
        AlertDialog dialog = builder.setNegativeButton("不",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestAllPermission();
            }
        }).create();
        dialog.setTitle(tittleHit);
        dialog.setMessage(strMessage);
        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            int accessNum = grantResults.length;
            // An empty result array is treated like a full grant, and the callback runs.
            if (accessNum <= 0){
                nowUseing.doThings();
            }else {
                // One denial is enough to stop: for results [GRANTED, DENIED] a toast appears at i
                // = 1 and doThings is skipped.
                for (int i =0;i < accessNum;i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(this,"未授权",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                nowUseing.doThings();
            }
        }

    }
    public UseingInter getNowUseing() {
        return nowUseing;
    }

    public void setNowUseing(UseingInter nowUseing) {
        this.nowUseing = nowUseing;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
