/*
 * Gets a square avatar bitmap by chaining activity requests. takePhoto (request 1) saves a camera
 * shot to a temp file, and pickImage (request 2) picks an image from the gallery. Either result is
 * passed to the system crop activity (request 3), whose returned bitmap comes back from
 * onActivityResult. The hosting activity must forward its onActivityResult arguments here, and the
 * context must be an Activity, because every start call casts it. The temp file path is computed
 * once per picker and the file is deleted after a cancelled shot or a finished crop.
 */
package com.belvivia.lision.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImagePicker {
 
 
 private Context context = null;
 private String imagePath = null;
 private String tempName = "/temp.jpg";

 private int aspectX = 1;
 private int aspectY = 1;
 private int outputX = 360;
 private int outputY = 360;

 public ImagePicker(Context context) {
  this.context = context;
 }

 /**
  * ## 从剪切结果中取出图片。
  */
 private Bitmap extractBitmap(Intent data) {
  Bitmap bitmap = null;
  if (data != null) {
   Bundle extras = data.getExtras();
   if(extras != null) {
    bitmap = extras.getParcelable("data");
   }
  }
  return bitmap;
 }
 private void cropImage(Uri uri) {
  // 裁剪图片意图
  Intent intent = new Intent("com.android.camera.action.CROP");
  intent.setDataAndType(uri, "image/*");
  // 进行修剪
  intent.putExtra("crop", "true");
  // 设置裁剪区域的宽高比例
  intent.putExtra("aspectX", aspectX);
  intent.putExtra("aspectY", aspectY);
  // 设置裁剪区域的宽度和高度
  intent.putExtra("outputX", outputX);
  intent.putExtra("outputY", outputY);
  // Asks the crop activity to put the bitmap in the result's "data" extra, which is the one
  // extractBitmap reads.
  intent.putExtra("return-data", true);
  // 当 true 的时候，用数据的形式返回结果
  ((Activity) context).startActivityForResult(intent, 3);
 }
  
 private File getTempFile() {
  if (imagePath == null) {
   File file = StorageUtils.getIndividualCacheDirectory(context, "avatar");
   // tempName begins with a slash, so it joins the directory path as a file name, for example
   // .../avatar/temp.jpg.
   imagePath = file.getAbsolutePath() + tempName;
  }
  return new File(imagePath);
 }
  
 /**
  * Requests 1 and 2 and any other code return null. Only request 3 yields a bitmap, and it ignores
  * resultCode, so a cancelled crop with no data also gives null.
  */
 public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
  Bitmap bitmap = null;
  File file = getTempFile();
  if(requestCode == 1) {
   // 调用系统相机
   if(resultCode == Activity.RESULT_OK) {
    // ## 调用系统剪切代码。
    cropImage(Uri.fromFile(file));
   } else {
    if(file.exists()) {
     file.delete();
    }
   }
  } else if (requestCode == 2) {
   // 读取相册缩放图片
   if (data != null) {
    Uri uri = data.getData();
    if(uri != null) {
     cropImage(uri);
    }                    
   }
  } else if (requestCode == 3) {
   // ## 处理剪切结果。
   if(file.exists()) {
    // The file can be removed before the result is read, because the cropped bitmap arrives in the
    // intent extra rather than in the file.
    file.delete();
   }
   bitmap = extractBitmap(data);
  }
  return bitmap;
 }
 
 public void pickImage() {
  Intent intent = new Intent(Intent.ACTION_PICK, null);
  intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
  ((Activity) context).startActivityForResult(intent, 2);
 }
 
 public void takePhoto() {
  Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
  Uri imageUri = Uri.fromFile(getTempFile());
  intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
  // 指定相机为前置相机
  intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
  ((Activity) context).startActivityForResult(intent, 1);
 }

  
}
