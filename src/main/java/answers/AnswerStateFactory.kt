/*
 * Same alias as in package answer, so both names mean RepositoryStoreUseCase.
 */
package answers

typealias AnswerStateFactory = app.state.RepositoryStoreUseCase
