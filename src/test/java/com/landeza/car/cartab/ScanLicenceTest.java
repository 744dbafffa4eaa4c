/*
 * Checks that reading a photo of a driving licence fills the add-car form. photo writes a small
 * file into the app's cache and registers Photos as the MediaStore provider, so the photo picker
 * lists that one file. scanPhoto then walks the screens in order: the form's scan button starts
 * ScanActivity, its header button starts PhotoPickerActivity, the first row is picked, and the
 * picker's result goes back to the scan. With an ocrTexts row for the file name, the scan finishes
 * with result code 110 and the form takes the plate, engine and chassis numbers. With no such row,
 * the scan stays open and shows a toast.
 */
package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.scan.ScanActivity;
import com.lling.photopicker.PhotoPickerActivity;
import com.qiniu.android.StubQiniu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.BaseHandler;

/** A photo of the driving licence, picked in ScanActivity, fills the add-car form. */
@RunWith(RobolectricTestRunner.class)
public class ScanLicenceTest {

	private static AddCarActivity addCar() {
		Intent intent = new Intent().putExtra("afterCreate", 0);
		intent.setClassName("com.landeza.car", AddCarActivity.class.getName());
		AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
		// The condition never holds, so runUntil keeps running queued work until it gives up; the
		// form has settled before the scan starts.
		AppTestSupport.runUntil(() -> false);
		return add;
	}

	/** A photo on the phone, as the picker lists it (MediaStore). */
	private static String photo(String name) throws IOException {
		// The file name matters: the upload key and the ocrTexts row are both matched against it.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A few fixed bytes are written only so that the file exists with some content.
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
		}
		// From here on, MediaStore queries reach Photos, so the picker lists this one path.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Photos(file.getAbsolutePath()));
		return file.getAbsolutePath();
	}

	/** The phone's album: the images MediaStore lists. */
	private static final class Photos extends ContentProvider {
		/**
		 * The absolute path of the single photo that every query returns.
		 */
		private final String path;

		Photos(String path) {
			this.path = path;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has the DATA column only and exactly one row, whatever uri, projection,
			// selection or order is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as image/jpeg.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Only reads are served: insert returns null, and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens the scan from the form, picks the photo in the album and hands it to the scan. */
	private static ScanActivity scanPhoto(Activity add) {
		AppTestSupport.click(add.findViewById(R.id.add_ocr));
		Intent start = AppTestSupport.nextStarted(add);
		assertEquals(ScanActivity.class.getName(), start.getComponent().getClassName());
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, start).setup().get();
		assertEquals("识别行驶证", ((TextView) scan.findViewById(R.id.header_txt)).getText().toString());
		// On the scan screen the header back text opens the photo picker, so clicking it starts
		// PhotoPickerActivity.
		AppTestSupport.click(scan.findViewById(R.id.header_back_txt));
		Intent pick = AppTestSupport.nextStarted(scan);
		assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
		PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
		ListView photos = findList(picker);
		AppTestSupport.pick(photos, 0);
		// Robolectric does not pass results between activities by itself, so the picker's result
		// code and intent are handed to the scan by hand, as the system would on return.
		shadowOf(scan).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return scan;
	}

	private static ListView findList(Activity activity) {
		// Takes the first child of the content frame, the inflated layout root, and searches only
		// its direct children for a ListView. A list nested any deeper is not found, and the test
		// fails with no list.
		android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof ListView) {
				return (ListView) root.getChildAt(i);
			}
		}
		throw new AssertionError("no list");
	}

	@Test
	public void fillsTheCarFormFromTheLicence() throws IOException {
		CarTab.logIn("13800080031");
		photo("licence-80031.jpg");
		// The ocrTexts row links the photo's file name to the plate, engine number and chassis
		// number that reading it should give.
		AppTestSupport.server().store().table("ocrTexts").add(BaseHandler.obj("fileName", "licence-80031.jpg",
				"plate", "粤B77777", "userEngineno", "EA888A1234", "userChassisno", "LFV3A23C0J3000001"));

		AddCarActivity add = addCar();
		ScanActivity scan = scanPhoto(add);
		// The scan uploads and reads the photo before it finishes, so waiting for it to finish
		// covers both steps.
		assertTrue(AppTestSupport.runUntil(scan::isFinishing));
		// 110 is the code that the form is handed below.
		assertEquals(110, shadowOf(scan).getResultCode());
		// the upload stand-in kept the photo under the key the server gave
		String key = String.valueOf(AppTestSupport.server().store().table("uploads")
				.get(AppTestSupport.server().store().table("uploads").size() - 1).get("key"));
		// The last uploads row is the one this test made; its key ends with the picked file's
		// name.
		assertTrue(key, key.endsWith("/licence-80031.jpg"));
		// The stored copy sits under that key in StubQiniu.storeDir.
		assertTrue(new File(StubQiniu.storeDir, key).exists());

		// Returns the scan's result intent to the form with the same code 110, as happens when the
		// scan closes.
		shadowOf(add).receiveResult(new Intent(add, ScanActivity.class), 110, shadowOf(scan).getResultIntent());
		// The read plate 粤B77777 splits into the province 粤 and the number B·77777.
		assertEquals("粤", ((TextView) add.findViewById(R.id.plate_province)).getText().toString());
		assertEquals("B·77777", ((TextView) add.findViewById(R.id.plate_number)).getText().toString());
		assertEquals("EA888A1234", ((EditText) add.findViewById(R.id.engine_no)).getText().toString());
		assertEquals("LFV3A23C0J3000001", ((EditText) add.findViewById(R.id.chassis_no)).getText().toString());
	}

	@Test
	public void saysSoWhenTheLicenceCannotBeRead() throws IOException {
		CarTab.logIn("13800080032");
		photo("blurred-80032.jpg");
		AddCarActivity add = addCar();
		ScanActivity scan = scanPhoto(add);
		// No ocrTexts row exists for this file, so the scan reads nothing and shows this toast.
		assertTrue(AppTestSupport.runUntil(() -> "未能识别行驶证，请对准行驶证重新拍摄".equals(ShadowToast.getTextOfLatestToast())));
		// The scan stays open instead of returning a result.
		assertFalse(scan.isFinishing());
	}
}
