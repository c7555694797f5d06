/*
 * Wraps a Play Games sign-in credential for the adapter layer in the same way as the Google
 * credential. getProvider reads the AGConnect credential under HMS and the Firebase one otherwise,
 * while casting from a wrapped object, isInstance under HMS, getSignInMethod, describeContents,
 * writeToParcel and both CREATOR methods throw.
 */
package org.xms.f.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

public class PlayGamesAuthCredential extends AuthCredential {
  public PlayGamesAuthCredential(XBox param) {
    super(param);
  }

  /**
   * An instance of this class is returned as is; a wrapper's G instance is cast to the Firebase
   * Play Games credential before the throw, and any other value is cast directly, which returns
   * null for null and otherwise throws ClassCastException.
   */
  public static PlayGamesAuthCredential dynamicCast(Object param) {
    if (param instanceof PlayGamesAuthCredential) { 
          return (PlayGamesAuthCredential)param; 
    }  else if (param instanceof org.xms.g.utils.XGettable) { 
           com.google.firebase.auth.PlayGamesAuthCredential obj = (com.google.firebase.auth.PlayGamesAuthCredential)((org.xms.g.utils.XGettable)param).getGInstance();

           throw new RuntimeException("AppGallery-connect does not support this API.");


    }  else { 
     return (PlayGamesAuthCredential)param; 
    } 
  }

  public static boolean isInstance(Object param) {
    if (!(param instanceof org.xms.g.utils.XGettable)){
   return false;
  }

  // Reached only for XGettable arguments; anything else already gave false whichever side is
  // active.
  if (GlobalEnvSetting.isHms()){

   throw new RuntimeException("AppGallery-connect does not support this API.");


  } else { 
   return (((org.xms.g.utils.XGettable)param).getGInstance()) instanceof com.google.firebase.auth.PlayGamesAuthCredential;
  }

  }

  public int describeContents() {
    throw new RuntimeException("Not Supported");
  }

  public String getProvider() {
    if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "org.xms.f.auth.PlayGamesAuthCredential.getProvider()");
            // String.valueOf turns a null AGConnect provider into the text null rather than
            // returning null.
            return String.valueOf(((AGConnectAuthCredential) this.getHInstance()).getProvider());
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.auth.PlayGamesAuthCredential) this.getGInstance()).getProvider()");
        return ((com.google.firebase.auth.PlayGamesAuthCredential) this.getGInstance()).y0();
    }

  public String getSignInMethod() {
    throw new RuntimeException("Not Supported");
  }

  public void writeToParcel(Parcel dest, int arg1) {
    throw new RuntimeException("Not Supported");
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PlayGamesAuthCredential>() {
    @Override
    public PlayGamesAuthCredential createFromParcel(Parcel source) {
      throw new RuntimeException("Not Supported");
    }

    @Override
    public PlayGamesAuthCredential[] newArray(int size) {
      throw new RuntimeException("Not Supported");
    }
  };
}
