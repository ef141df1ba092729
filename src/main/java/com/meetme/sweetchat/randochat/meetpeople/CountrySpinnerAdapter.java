/*
 * Backs the country spinner with a list of SpinnerData. ArrayAdapter supplies storage, count and
 * getItem, and only view creation is overridden: getView and getDropDownView both go through
 * bindRow. bindRow reuses a recycled row when one is given and fills its flag and name from the
 * item at that position.
 */
package com.meetme.sweetchat.randochat.meetpeople;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Shows each country with its flag and name, both in the closed spinner and in the drop-down.
 * resource must hold an ImageView R.id.flag and a TextView R.id.countryName.
 */
public class CountrySpinnerAdapter extends ArrayAdapter<SpinnerData> {
  private final LayoutInflater inflater;
  /**
   * The row layout is kept here because bindRow inflates it itself rather than using
   * ArrayAdapter's default row views.
   */
  private final int resource;

  public CountrySpinnerAdapter(@NonNull Context context, int resource, List<SpinnerData> items) {
    super(context, resource, items);
    this.inflater = LayoutInflater.from(context);
    this.resource = resource;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    return bindRow(position, convertView, parent);
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView,
      @NonNull ViewGroup parent) {
    return bindRow(position, convertView, parent);
  }

  private View bindRow(int position, View convertView, ViewGroup parent) {
    // attachToParent is false because the spinner adds the returned row itself, and parent only
    // supplies layout params.
    View row = convertView != null ? convertView : inflater.inflate(resource, parent, false);
    ImageView flag = row.findViewById(R.id.flag);
    TextView countryName = row.findViewById(R.id.countryName);
    SpinnerData data = getItem(position);
    // The flag is a drawable resource id, set directly as the image.
    flag.setImageResource(data.getFlag());
    countryName.setText(data.getCountryName());
    return row;
  }
}
