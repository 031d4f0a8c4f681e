package ui.area;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;

/**
 * Listener para escuchar cuando se selecciona una area.
 */
public interface AreaListener {

    /**
     * Callback para cuando se ha seleccionado una area.
     *
     * @param area Area seleccionada, puede ser {@code null}.
     */
    void onAreaSelected(CompanyArea area, boolean noAllAreas, boolean noFollow, boolean noChat);

    /**
     * Callback para cuando se ha seleccionado un coworker.
     *
     * @param area Area encontrada, puede ser {@code null}.
     * @param coworker Coworker seleccionado.
     * */
    void onCoworkerSelected(CompanyArea area, boolean noAllAreas, Coworker coworker);
}
