package app.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.NavigationRouteDefinitionModel;
import sa.dalnevan.vm.model.theme.Theme;

/**
 * Same endpoints as ConfigApi; the route graph is picked by the deferred link here.
 */
public interface NavigationApi {

    @GET("config/navigation_route")
    Observable<NavigationRouteDefinitionModel> fetchNavigationRoute(@Query("graph_id") String deferredLink);

    @GET("config/theme")
    Observable<Theme> fetchTheme();
}
