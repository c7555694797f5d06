/*
 * Lists two renewal kinds, NORMAL and EXTEND; enums are already serializable, so the interface
 * adds nothing.
 */
package app.suspend.model;

import java.io.Serializable;

public enum RenewalType implements Serializable {

  NORMAL,
  EXTEND

}
