/*
 * Interface that the cell's generated component is cast to in order to inject a CarInfoCell.
 */
package app.continuations;

import com.velveria.carista.CarInfoCell;

public interface CarInfoCellListener {
  void injectCarInfoCell(CarInfoCell cell);
}
