/*
 * An immutable record of one testimonial, with its icon, name, rating and text, set once through
 * the constructor and read through getters.
 */
package sa.dalnevan.vm.model.intro;

public class Testimonial {
  private String icon;
  private String name;
  private int rating;
  private String content;

  /**
   * Stores the rating as given; no range is checked.
   */
  public Testimonial(String icon, String name, int rating, String content) {
    this.icon = icon;
    this.name = name;
    this.rating = rating;
    this.content = content;

  }

  public String getContent() {
    return content;
  }

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public int getRating() {
    return rating;
  }
}
