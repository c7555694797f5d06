package app.net

import java.util.concurrent.TimeUnit
import yp.z_2

object HttpClientConfig {
    fun newClientBuilder(): z_2.a_2 {
        // Each call returns a new builder, not a shared one.
        return z_2.a_2()
            .f(10L, TimeUnit.SECONDS)
            .T(15L, TimeUnit.SECONDS)
            .Q(15L, TimeUnit.SECONDS)
    }
}
