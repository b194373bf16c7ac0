/*
 * FragmentActivity base that holds back a subclass-supplied callback until the storage read and
 * write permissions are granted, and also reports resume and pause to an analytics agent. A
 * subclass calls setNowUseing first, then checkPermissions. Before Android 6.0, or with every
 * permission already granted, the callback runs directly; otherwise the set is requested at
 * runtime with request code 0, possibly after a rationale dialog. The result handler runs the
 * callback only when every result is granted or when the result array is empty.
 */
package com.calrevex.dakaeveryday.tools;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public class BasePermissionFragAty extends FragmentActivity {
    //app必须的权限
    protected String reqPermission[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Action to run once permissions are held; it must be assigned before any path reaches
     * doThings, since a null value throws there.
     */
    protected UseingInter nowUseing;

    public interface UseingInter{
        void doThings();
    }

    public void checkPermissions(){
        // On systems before API 23 there is no runtime prompt, so the callback runs without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0的系统判断申请权限和申请权限的解释
            for (String permission : reqPermission) {
                // Finding any one missing permission sends the full set to the request path and
                // returns at once, so the callback is reached only if the loop finds none missing.
                if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {//没有权限的情况
                    for (String permissionA : reqPermission) {
                        // A rationale flag on any permission in the set shows the explanation
                        // dialog first; otherwise the system prompt is shown directly.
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
        // Request code 0 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,reqPermission,0);
    }

    private void showDialogToRequest(String tittleHit, String strMessage, String permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The negative button just closes the dialog; nothing is requested and the callback is not
        // run.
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
            // When no results arrive, the request is treated as successful and the callback runs.
            if (accessNum <= 0){
                nowUseing.doThings();
            }else {
                // Every result must be granted: for [GRANTED, DENIED] the loop shows a toast at i
                // = 1 and returns without running doThings.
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
        // Each resume is reported to the analytics agent and matched by the pause report below;
        // subclasses that override these methods must call super to keep the pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
