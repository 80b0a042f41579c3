package com.galvinex.ddbs.drivelayer;

import com.google.android.gms.drive.Metadata;

/**
 * Query result for existence of drive file.
 */
interface QuerierResultCallback
{
    void onQuerierResult(Metadata result);

    void onNoQuerierResult();
}
