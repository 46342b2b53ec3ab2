/*
 * Image view that loads its bitmap from a URL through a disk cache in the app cache directory.
 * setImageUrl cancels any earlier download and starts an AsyncTask. That task names the cache file
 * after the MD5 hex of the URL and returns the cached bitmap if the file decodes; otherwise it
 * downloads the image, stores it as PNG and returns it. The task holds the view weakly, so
 * onPostExecute sets the bitmap only if the view still exists.
 */
package com.prilelor.gameapi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obnetia.framework.util.DcLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NetImageView extends ImageView {

	private DownloadTask downloadTask;

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setImageUrl(String url) {
		// cancel(false) does not interrupt a running download. A cancelled AsyncTask gets
		// onCancelled instead of onPostExecute, so an earlier URL's image is not set over the new
		// one.
		if (downloadTask != null && !downloadTask.isCancelled()) {
			downloadTask.cancel(false);
		}
		File file = new File(getContext().getCacheDir(),"imageCache");
		downloadTask = new DownloadTask(file.getAbsolutePath(), this);
		downloadTask.execute(url);
	}

	private static final class DownloadTask extends AsyncTask<String, Void, Bitmap> {

		private String mFolder;
		private WeakReference<ImageView> weakReference;

		DownloadTask(String folder, ImageView imageView) {
			this.mFolder = folder;
			weakReference = new WeakReference<>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... p) {
			String url = p[0];

			File folderFile = new File(mFolder);
			if(!folderFile.exists()) {
				if (!folderFile.mkdirs()) {
					DcLogUtil.e("文件夹创建失败：" + mFolder);
				}

			}

			// The cache name is 32 lowercase hex digits of the URL's MD5, so equal URLs share one
			// file.
			File file = new File(folderFile, md5(url));


			Bitmap bitmap = isImage(file.getAbsolutePath());

			if (bitmap != null) {
				DcLogUtil.d("图片已存在：" + file.getAbsolutePath());
				return bitmap;
			}

			// Reaching here means the file is missing or not a decodable image, such as an empty
			// file left by an earlier failed download. It is deleted and recreated empty before
			// the network fetch.
			if (file.exists()) {
				if (!file.delete()){
					DcLogUtil.e("文件删除失败：" + file.getAbsolutePath());
				}
			}
			try {
				if (!file.createNewFile()){
					DcLogUtil.e("文件创建失败：" + file.getAbsolutePath());
				}
			} catch (IOException e) {
				e.printStackTrace();
				DcLogUtil.e("文件创建失败：" + file.getAbsolutePath());
			}

			// Up to three attempts. A non-200 response uses one at once, and an IOException uses
			// one and then waits a second. After three IOExceptions the failure is logged and null
			// is returned. A 200 whose body does not decode returns null at once, without
			// retrying.
			int times = 3;
			while (times > 0) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url)
							.openConnection();

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream inputStream = connection.getInputStream();
						Bitmap netImage = BitmapFactory.decodeStream(inputStream);
						connection.disconnect();
						// 返回内容不是图片
						if (netImage == null) {
							return null;
						}
						// Stored re-encoded as PNG at quality 100 whatever the original format;
						// this file is what isImage reads on the next request for the same URL.
						try (OutputStream outputStream = new FileOutputStream(file)) {
							netImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
							outputStream.flush();
						}
						return netImage;
					}
					connection.disconnect();
					// 非200响应同样计入重试次数
					times -= 1;
				} catch (IOException e) {
					e.printStackTrace();
					times -= 1;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
					if (times == 0) {
						DcLogUtil.e("图片下载失败：" + url);
					}
				}
			}
			return null;
		}

		public  String md5(String string) {
			byte[] hash;
			try {
				hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return "";
			}
			StringBuilder hex = new StringBuilder();
			// 0xFF & b turns the signed byte into 0..255. A value like 10 gives "a", which is
			// padded to "0a", so every byte yields two digits.
			for (byte b : hash) {
				String s = Integer.toHexString(0xFF & b);
				if (s.length() == 1) {
					s = "0" + s;
				}
				hex.append(s);
			}
			return hex.toString();
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null && weakReference.get() != null) {
				weakReference.get().setImageBitmap(result);
			}
		}

		/**
		 * The bounds-only decode checks that the file is an image; only then is it decoded whole.
		 */
		private Bitmap isImage(String path) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.mCancel || options.outWidth == -1
					|| options.outHeight == -1) {
				return null;
			}
			return BitmapFactory.decodeFile(path);
		}
	}
}
