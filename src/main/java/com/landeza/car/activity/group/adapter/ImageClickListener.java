/*
 * Opens the adapter's image dialog for one answer, starting at whichever of six thumbnails was
 * tapped.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.entitys.QuestionAnswer;

    class ImageClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final QuestionAnswer answer;

		ImageClickListener(QuestionDetailAdapter adapter,QuestionAnswer qa) {
			this.adapter = adapter;
			this.answer = qa;
		}

        @Override
        public void onClick(View v) {
			// The ids iv1 to iv6 map in order to start indexes 0 to 5 in answer.images, so tapping
			// iv3 calls showDialog(images, 2). Any other view id does nothing.
			switch (v.getId()) {
			case R.id.iv1:
				adapter.showDialog(answer.images, 0);
				break;
			case R.id.iv2:
				adapter.showDialog(answer.images, 1);
				break;
			case R.id.iv3:
				adapter.showDialog(answer.images, 2);
				break;
			case R.id.iv4:
				adapter.showDialog(answer.images, 3);
				break;
			case R.id.iv5:
				adapter.showDialog(answer.images, 4);
				break;
			case R.id.iv6:
				adapter.showDialog(answer.images, 5);
				break;
			}
		}

    }
