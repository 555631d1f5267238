/*
 * Callback told which card view has just finished a flip.
 */
package com.sysato.frenchie.MemoryGame.Adapters;

import com.wajahatkarim3.easyflipview.EasyFlipView;

public interface CardAnimationListener {
    void animationEnded(EasyFlipView easyFlipView);
}
