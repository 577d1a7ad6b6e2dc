package answers

typealias AnswerStateFactory = app.state.RepositoryUseCase
