package app.driver.network

import app.driver.contract.VehicleRepositoryContract
import app.driver.error.ErrorMapper
import app.driver.remote.ProfileRemoteSource
import app.driver.result.Result
import app.model.Service
import app.model.TipoMovilidad

class TipoMovilidadRepository(
    private val remote: ProfileRemoteSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), VehicleRepositoryContract {

    /**
     * A missing identity or name becomes empty, a missing service list none; requierePlaca keeps
     * the DTO's value (true when absent).
     */
    override suspend fun getTiposMovilidad(): Result<List<TipoMovilidad>> =
        awaitDataResult("registro.tiposMovilidad") { remote.api.getTiposMovilidad() }.mapData { tipos ->
            tipos.map { t ->
                TipoMovilidad(
                    identity = t.identity ?: "",
                    name = t.name ?: "",
                    requierePlaca = t.requierePlaca,
                    servicios = (t.servicios ?: emptyList()).map { Service(it) }.toMutableList(),
                )
            }
        }
}
