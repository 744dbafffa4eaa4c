/*
 * Ties the camera's lifetime to the preview surface, using the camera and paused fields of the
 * activity reached through preview.mc as shared state, where a null camera means none is held.
 * surfaceCreated releases any camera still held, opens camera 0 and binds it to the surface.
 * surfaceChanged configures the camera and starts preview with autofocus. surfaceDestroyed stops
 * and releases the camera.
 */
package com.landeza.car.activity.scan;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.IOException;

class ScanPreviewCallback2	implements SurfaceHolder.Callback
{
final ScanPreview preview;
final ScanActivity mc;
ScanPreviewCallback2(ScanPreview preview,ScanActivity mc){
	this.preview = preview;
	this.mc = mc;
}
 
	/**
	 * Returns at once when surfaceCreated left no camera; otherwise every call below
	 * dereferences it directly.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		  if (preview.mc.camera == null) {
			  return;
		  }
		  // configureCamera runs before setPreviewDisplay and startPreview, so whatever it sets is
		  // in place when preview begins.
		  preview.mc.configureCamera();
		 try {
			 preview.mc.camera.setPreviewDisplay(holder);
		 } catch (IOException exception) {
			 exception.printStackTrace();
		 }
		 preview.mc.camera.startPreview();
		 preview.mc.camera.autoFocus(preview.mc.autoFocusCallback); 
		 
		 // Orientation is recomputed for camera 0 on every surface change, and preview is then
		 // started again.
		 preview.mc.camera.setDisplayOrientation(preview.mc.getCameraDisplayOrientation(0));
		 preview.mc.camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A camera left over from an earlier surface is stopped and released first, because
		// Camera.open fails while the camera is still held.
		if (this.preview.mc.camera != null) {
		      this.preview.mc.paused = true;
		      this.preview.mc.camera.setPreviewCallback(null);
		      this.preview.mc.camera.stopPreview();
		      this.preview.mc.camera.release();
		      this.preview.mc.camera = null;
		 }
		 this.preview.mc.paused = false;
		  try {
			    this.preview.mc.camera = Camera.open(0);

		         this.preview.mc.camera.setDisplayOrientation(preview.mc.getCameraDisplayOrientation(0));
			 } catch (Exception ex) { 
				 Toast.makeText(this.preview.mc, "相机启动失败", Toast.LENGTH_SHORT).show();
				 this.preview.mc.finish();
			 }
			  try
			  {
			    this.preview.mc.camera.setPreviewDisplay(holder);
			  }
			  catch (IOException exception)
			  {
			    // If the surface cannot be bound, the camera is released and nulled, so a later
			    // surfaceChanged returns early.
			    this.preview.mc.paused = true;
			    this.preview.mc.camera.stopPreview();
			    this.preview.mc.camera.release();
			    this.preview.mc.camera = null;
			    exception.printStackTrace();
			  }catch (RuntimeException ex) 
			  { 
				 Toast.makeText(this.preview.mc, "相机启动失败", Toast.LENGTH_SHORT).show();
				 this.preview.mc.finish();
			  }
			}

			 @Override
			 public void surfaceDestroyed(SurfaceHolder holder)
			 {
			  // paused is set even when no camera is held.
			  this.preview.mc.paused = true;
			  if (this.preview.mc.camera != null)
			  {
			     this.preview.mc.camera.stopPreview();
			     this.preview.mc.camera.release();
			     this.preview.mc.camera = null;
			  }
			 }
}
