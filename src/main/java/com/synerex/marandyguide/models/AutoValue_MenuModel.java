/*
 * Immutable value behind MenuModel.create that holds a non-null name and an int. It compares,
 * hashes and prints by both fields.
 */
package com.synerex.marandyguide.models;

final class AutoValue_MenuModel extends MenuModel {

  private final String name;
  private final int url;

  AutoValue_MenuModel(
      String name,
      int url) {
    // A null name is rejected here, so equals and hashCode can call methods on name without
    // checks.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.url = url;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int url() {
    return url;
  }

  @Override
  public String toString() {
    return "MenuModel{"
        + "name=" + name + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MenuModel through its accessors, not only this class, so equality holds across
    // implementations.
    if (o instanceof MenuModel) {
      MenuModel that = (MenuModel) o;
      return (this.name.equals(that.name()))
           && (this.url == that.url());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two fields by multiplying by 1000003 and xoring in each one, so equal models
    // always get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.url;
    return h;
  }

}
