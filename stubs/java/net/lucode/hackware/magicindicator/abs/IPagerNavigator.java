// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the tab strip a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs;

/** A tab strip: a View that follows the pages of a pager. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the strip has been put into its MagicIndicator. */
    void onAttachToContainer();

    /** Called when the strip is taken out of its MagicIndicator. */
    void onDetachFromContainer();
}
