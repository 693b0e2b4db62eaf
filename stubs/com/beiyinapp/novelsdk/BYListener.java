// Stand-in for the novel ad SDK (beiyinapp): the listener the app hands it; the stand-in reports nothing to it.
package com.beiyinapp.novelsdk;

public class BYListener {
}
