// Stand-in for the youkele billing and ads SDK, which no package registry serves. It bills
// nothing and shows no ads: it only prints that it was called.
package youkele;

import javax.microedition.midlet.MIDlet;

public final class PaySystem {
  public static void moreGame(MIDlet midlet) {
    System.out.println("PaySystem.moreGame called");
  }
}
