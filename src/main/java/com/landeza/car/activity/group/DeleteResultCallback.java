/*
 * Once a question cancel request succeeds, this starts a header refresh on the activity's
 * pullRefreshView; a failed request is ignored.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class DeleteResultCallback implements TextSelectCallback {
    final DeleteDialogCallback owner;

    DeleteResultCallback ( DeleteDialogCallback deleteDialogCallback ) {
        this.owner = deleteDialogCallback;
    }

    @Override
    public void onTextSelected ( String text ) {
        this.owner.activity.pullRefreshView.headerRefreshing();
    }

    @Override
    public void onIndexedTextSelected ( int index, String response ) {
    }
}
