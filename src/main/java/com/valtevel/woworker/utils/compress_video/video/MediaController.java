/*
 * Runs a blocking video conversion through a MediaConverter from the ServiceLocator. The output is
 * a timestamp-named file under the app cache directory, and progress is mirrored onto a
 * FileUploadTask. A lazily created singleton, guarded by double-checked locking, is the entry
 * point. compressVideo starts the conversion and waits on a one-count latch that the complete,
 * error and cancel callbacks each release. It then returns the path the complete callback stored.
 */
package com.valtevel.woworker.utils.compress_video.video;

import strings.StringDecoder;

import app.di.ServiceLocator;

import app.media.ConvertListener;
import app.media.MediaConverter;
import app.storage.FileUploadTask;
import app.util.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

@SuppressLint("NewApi")
public class MediaController {
	private static final String tag = StringDecoder.decode(-9120176685596684944L);
	private static MediaController instance = null;
	private boolean enabled = true;

	public static MediaController getInstance() {
		MediaController localInstance = instance;
		if (localInstance == null) {
			synchronized(MediaController.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new MediaController();
				}
			}
		}

		return localInstance;
	}

	// Blocks until the conversion finishes; returns the output path on success.
	public String compressVideo(String inputPath, Context context, FileUploadTask uploadTask) {
		File outputDir = context.getCacheDir();
		File outputFile = new File(outputDir.getPath() + StringDecoder.decode(-9120176367769105040L) + StringDecoder.decode(-9120176376359039632L), StringDecoder.decode(-9120176402128843408L) + (new SimpleDateFormat(StringDecoder.decode(-9120176432193614480L), Locale.US)).format(new Date()) + StringDecoder.decode(-9120176500913091216L));
		// One-element array so the anonymous listener can set the result; it keeps this initial
		// value when the conversion errors or is cancelled.
		final String[] resultPath = new String[]{StringDecoder.decode(-9120176522387927696L)};
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		MediaConverter converter = ServiceLocator.get(MediaConverter.class);
		converter.convert(
				inputPath, outputFile.getPath(), new ConvertListener() {
					@Override
					public void onStart(String path) {
						AppLogger.logInfo(StringDecoder.decode(-9120166506524193424L), StringDecoder.decode(-9120166566653735568L) + path);
					}

					@Override
					public void onProgress(String path, float progress) {
						AppLogger.logInfo(StringDecoder.decode(-9120166596718506640L), StringDecoder.decode(-9120166656848048784L) + progress + StringDecoder.decode(-9120166708387656336L) + path);
						// Progress is scaled by 100, so 0.42 becomes 42; the cast truncates, so
						// 0.999 gives 99.
						uploadTask.setProgress((long)(progress * 100.0F));
					}

					@Override
					public void onComplete(String path) {
						AppLogger.logInfo(StringDecoder.decode(-9120166716977590928L), StringDecoder.decode(-9120166777107133072L) + path);
						// Makes the task end at 100 even when the last progress report was
						// truncated lower.
						uploadTask.setProgress(100L);
						resultPath[0] = outputFile.getPath();
						// The result is stored before countDown, so the waiting thread sees it
						// once await returns.
						countDownLatch.countDown();
					}

					@Override
					public void onError(String path, Throwable throwable) {
						AppLogger.logError(StringDecoder.decode(-9120166948905824912L), StringDecoder.decode(-9120167009035367056L) + path, throwable);
						countDownLatch.countDown();
					}

					@Override
					public void onCancel(String path) {
						AppLogger.logInfo(StringDecoder.decode(-9120166832941707920L), StringDecoder.decode(-9120166893071250064L) + path);
						countDownLatch.countDown();
					}
				}
		);

		try {
			// Blocks until one callback counts down; if no callback ever fires, the thread waits
			// indefinitely.
			countDownLatch.await();
		} catch (InterruptedException exception) {
			// Restores the interrupt flag, then falls through to return whatever resultPath holds
			// at that moment.
			Thread.currentThread().interrupt();
			AppLogger.logError(StringDecoder.decode(-9120176526682894992L), StringDecoder.decode(-9120176586812437136L), exception);
		}

		return resultPath[0];
	}
}
