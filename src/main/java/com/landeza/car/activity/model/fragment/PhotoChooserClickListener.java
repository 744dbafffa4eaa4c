/*
 * Handles the three buttons of the talk fragment's photo dialog, each of which first dismisses the
 * dialog when one exists. photo1 starts the camera with request code 1, aiming it at a new file in
 * the image loader's disk cache directory, and keeps that path and its file Uri on the fragment.
 * photo2 opens a content picker limited to image types with request code 2, and photo3 only closes
 * the dialog.
 */
package com.landeza.car.activity.model.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;

import java.io.File;

class PhotoChooserClickListener
		implements
			android.view.View.OnClickListener
{

	final TalkFragment	fragment;

	PhotoChooserClickListener(TalkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.photo1 :
				if (fragment.photoDialog != null)
				{
					fragment.photoDialog.dismiss();
				}
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// A file named by the current time in milliseconds plus .jpg inside the disk cache
				// directory.
				fragment.photoPath = ImageLoader.getInstance()
						.getDiskCache().getDirectory().getAbsolutePath()
						+ File.separator + System
								.currentTimeMillis()
						+ ".jpg";
				File avatarFile = new File(fragment.photoPath);
				// The file is not created here; its Uri goes in EXTRA_OUTPUT so the camera saves
				// the full-size picture there.
				fragment.photoUri = Uri.fromFile(avatarFile);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						fragment.photoUri);
				fragment.startActivityForResult(cameraIntent, 1);
				break;
			case R.id.photo2 :
				if (fragment.photoDialog != null)
				{
					fragment.photoDialog.dismiss();
				}
				Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
				galleryIntent.setType("image/*");
				fragment.startActivityForResult(galleryIntent, 2);
				break;
			case R.id.photo3 :
				if (fragment.photoDialog != null)
				{
					fragment.photoDialog.dismiss();
				}
				if (fragment.photoDialog != null)
				{
					fragment.photoDialog.dismiss();
				}
				break;
		}
	}
}
