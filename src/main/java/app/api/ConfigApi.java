package app.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.NavigationRouteDefinitionModel;
import sa.dalnevan.vm.model.theme.Theme;

/**
 * The navigation route graph and the theme of the app. The bodies come back bare and are
 * persisted as they are.
 */
public interface ConfigApi {

    @GET("config/navigation_route")
    Observable<NavigationRouteDefinitionModel> getNavigationRoute(@Query("graph_id") String language);

    @GET("config/theme")
    Observable<Theme> getTheme();
}
