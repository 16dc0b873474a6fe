// Stand-in for aboomy Banner's com.to.aboomy.banner.HolderCreator (makes the view of one page).
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    /** The view that shows page index, whose data is o (an element of the list given to Banner.setPages). */
    View createView(Context context, int index, Object o);
}
