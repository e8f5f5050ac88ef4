package com.pelmevio;

public interface IGdtNativeResponse {
    void render();

    /**
     * @param width  数字：代表广告的宽度。
     *               ADSize.FULL_WIDTH:，代表广告宽度自适应屏幕宽度；
     *               ADSize.AUTO_HEIGHT，代表广告高度会自动调节 以保持广告的横纵比；
     *               推荐使用ADSize.FULL_WIDTH宽度.
     * @param heigth 数字：代表广告的高度；
     *               仅在宽度指定为一个具体数值时起作用.
     */
    void setAdSize(int width, int heigth);

    /**
     * Releases the underlying view. TestDemo calls it for every loaded ad in onDestroy.
     */
    void destroy();

    /**
     * In GdtNativeResponse this returns the NativeExpressADView, which can be added to a layout.
     */
    Object getOrigin();
}
