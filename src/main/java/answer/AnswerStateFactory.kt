/*
 * Names app.state.RepositoryStoreUseCase AnswerStateFactory here; both are one type.
 */
package answer

typealias AnswerStateFactory = app.state.RepositoryStoreUseCase
