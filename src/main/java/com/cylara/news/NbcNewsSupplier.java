/*
 * A Function0 for NbcNews: a nonzero id returns NbcNews.isPortraitOnly(app), and id 0 returns
 * NbcNews.buildWorkManagerConfiguration(app).
 */
package com.cylara.news;

import kotlin.jvm.functions.Function0;

public final class NbcNewsSupplier implements Function0 {
    public final int supplierId;
    public final NbcNews app;

    public NbcNewsSupplier(NbcNews nbcNews, int i) {
        this.supplierId = i;
        this.app = nbcNews;
    }

    @Override
    public final Object invoke() {
        return this.supplierId != 0 ? NbcNews.isPortraitOnly(this.app) : NbcNews.buildWorkManagerConfiguration(this.app);
    }
}
