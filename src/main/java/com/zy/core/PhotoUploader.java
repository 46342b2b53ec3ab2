package com.zy.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zy.common.App;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.model.response.RequestResult;
import com.zy.utils.BitmapUtil;
import com.zy.utils.PhotoUtil;
import com.zy.utils.ToastUtil;

import java.io.File;

/**
 * 通过相册选择图片并上传
 */

public class PhotoUploader {

	/**
	 * The request code from onActivityResult must reach upload unchanged. Any other code is
	 * ignored.
	 */
	private static final int RC_CHOOSE_PHOTO = 0x77;
	private static final int PHOTO_MAX_WIDTH = 520;
	private static final int PHOTO_MAX_HEIGHT = 520;
	private static final String TMP_FILENAME = "tmpPhoto.jpg";

	/**
	 * 选择照片
	 * 
	 * @param a
	 */
	public static void choose(Activity a) {

		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");

		a.startActivityForResult(intent, RC_CHOOSE_PHOTO);
	}

	/**
	 * Returns without notice on a wrong code, null data, null uri or empty path. A photo that
	 * cannot be read and upload failures only show a toast and never call the callback.
	 */
	public static void upload(final Context c, int requestCode, Intent data, final UploadCallback callback) {

		if (requestCode == RC_CHOOSE_PHOTO && data != null) {

			Uri uri = data.getData();

			if (uri != null) {

				String imgPath = PhotoUtil.getPhotoPath(c, uri);

				if (!TextUtils.isEmpty(imgPath)) {

					// The file name is fixed, so every upload writes to the same path.
					String tmpFilePath = getTmpPath();

					File photoFile = crop(imgPath, tmpFilePath);

					// A photo that cannot be read or written is reported as a failed upload.
					if (photoFile == null) {
						ToastUtil.showToast(c, "上传失败：图片无法读取");
						return;
					}

					CommonApiRequest.getDefault().uploadFile(c, photoFile, new HttpRequestListener() {

						@Override
						public <T> void onResponse(RequestResult<T> result) {

							if (result.isResult()) {

								if (callback != null) {
									callback.onSucceed();
								}

							} else {
								ToastUtil.showToast(c, "上传失败：" + result.getMsg());
							}
						}

						@Override
						public void onError(String msg) {
							ToastUtil.showToast(c, "上传失败：" + msg);
						}
					});
				}
			}
		}
	}

	private static File crop(String srcFilePath, String desFilePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the image dimensions, not its pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(srcFilePath, options);

		int width = options.outWidth;
		int height = options.outHeight;
		int x = 0;
		int y = 0;

		// 超出最大尺寸时居中裁剪
		if (width > PHOTO_MAX_WIDTH) {
			// Example: an 800x600 image gives x=140 and y=40, and a 520x520 region is taken. A
			// side that is already within the limit is kept whole, starting at 0.
			x = (width - PHOTO_MAX_WIDTH) / 2;
			width = PHOTO_MAX_WIDTH;
		}

		if (height > PHOTO_MAX_HEIGHT) {
			y = (height - PHOTO_MAX_HEIGHT) / 2;
			height = PHOTO_MAX_HEIGHT;
		}

		// The same options object is reused, so this flag must be reset for the second decode to
		// return pixels.
		options.inJustDecodeBounds = false;

		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(srcFilePath, options);
			// A file that cannot be decoded gives no bitmap, and no file is made.
			if (bitmap == null) {
				return null;
			}
			bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
		} catch (OutOfMemoryError e) {
			// A photo too large to decode makes no file either.
			return null;
		}

		return BitmapUtil.bitmap2File(bitmap, desFilePath);
	}

	public static String getTmpPath() {

		return App.getAppFilesPath() + File.separator + TMP_FILENAME;
	}

	public interface UploadCallback {

		void onSucceed();
	}
}
