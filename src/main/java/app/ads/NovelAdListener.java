/*
 * Empty subclass of BYListener; it adds nothing to the behaviour it inherits.
 */
package app.ads;

import com.beiyinapp.novelsdk.BYListener;

public class NovelAdListener extends BYListener {

}
