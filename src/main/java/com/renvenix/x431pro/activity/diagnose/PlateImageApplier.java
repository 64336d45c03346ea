/*
 * Puts the static plate bitmap on the image view of the screen that created the latest
 * CloudDiagnoseHandler; the loader passed in is not stored.
 */
package com.renvenix.x431pro.activity.diagnose;

/**
 * Shows the plate picture a PlateImageLoader downloaded on the cloud records screen.
 */
final class PlateImageApplier implements Runnable {

    PlateImageApplier(CloudDiagnoseFragment.PlateImageLoader loader) {
    }

    @Override
    public void run() {
        CloudDiagnoseFragment fragment = CloudDiagnoseHandler.current;
        // Does nothing until the screen, its image view and the bitmap all exist.
        if (fragment != null && fragment.carImageView != null && CloudDiagnoseFragment.plateBitmap != null) {
            fragment.carImageView.setImageBitmap(CloudDiagnoseFragment.plateBitmap);
        }
    }
}
