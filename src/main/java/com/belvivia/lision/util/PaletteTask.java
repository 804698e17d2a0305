/*
 * Runs PaletteBuilder.computeSwatch on a background thread and passes the Swatch to the callback
 * in onPostExecute, which AsyncTask runs on the main thread. doInBackground and onPostExecute only
 * delegate to buildSwatch and notifyResult.
 */
package com.belvivia.lision.util;

import android.os.AsyncTask;

/**
 * An {@link AsyncTask} which computes a {@link Swatch} on a background thread.
 */
class PaletteTask extends AsyncTask<Void, Void, Swatch> {

    final PaletteBuilder builder;
    final PaletteCallback callback;

    PaletteTask(PaletteBuilder builder, PaletteCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    protected Swatch buildSwatch(Void... params) {
        return builder.computeSwatch();
    }
    protected void notifyResult(Swatch swatch) {
        // Not reached if the task is cancelled, because AsyncTask then calls onCancelled instead
        // of onPostExecute.
        callback.onGenerated(swatch);
    }

    @Override
    protected Swatch doInBackground(Void... params) {
        return buildSwatch(params);
    }
    @Override
    protected void onPostExecute(Swatch swatch) {
        notifyResult(swatch);
    }

}
